/*
 * Handles the outgame popup's "no" button. It plays a click through BettingStage.getTracker and
 * pulses outgameNo with HideAnimationRunnable as the callback. Unlike the "yes" path, it leaves
 * the saved money and outgameYes's touchable state alone.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class LeaveNoListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Closing charges nothing; it only pulses the outgame "no" button and hands the
        // shrink-and-hide step to pulseButton.
        val hideDuration = HideAnimationRunnable(this)
        BettingStage.getTracker(screen).playSound("click")
        screen.pulseButton(BettingStage.getOutgameNo(screen)!!, 1.1f, 1.1f, 1f, 1f, hideDuration)
        return super.touchDown(event, x, y, pointer, button)
    }
}
