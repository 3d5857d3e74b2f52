/*
 * Handles a tap on the 50k chip through BettingStage's static calls. getChip50 must return
 * non-null, or the !! throws.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip50kListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Same as the 10k listener, with value 50000 and the 50k chip.
        BettingStage.tickArrow(screen, 50000L, BettingStage.getChip50(screen)!!)
        return super.touchDown(event, x, y, pointer, button)
    }
}
