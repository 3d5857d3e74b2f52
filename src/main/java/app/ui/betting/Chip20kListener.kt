/*
 * Handles a tap on the 20k chip through BettingStage's static calls. getChip20 must return
 * non-null, or the !! throws.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip20kListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Same as the 10k listener, with value 20000 and the 20k chip.
        BettingStage.tickArrow(screen, 20000L, BettingStage.getChip20(screen)!!)
        return super.touchDown(event, x, y, pointer, button)
    }
}
