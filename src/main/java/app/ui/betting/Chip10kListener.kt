/*
 * Handles a tap on the 10k chip. It calls tickArrow and getChip10 in BettingStage's static form,
 * with the stage as the first argument, and getChip10 must return non-null.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip10kListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Passes chip value 10000 and the 10k chip actor to tickArrow.
        BettingStage.tickArrow(screen, 10000L, BettingStage.getChip10(screen)!!)
        return super.touchDown(event, x, y, pointer, button)
    }
}
