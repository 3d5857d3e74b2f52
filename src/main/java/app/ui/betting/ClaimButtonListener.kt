/*
 * Handles a tap on the start-yes button: it locks the button, plays a click and pulses it. When
 * the pulse ends, PlatformCheckRunnable makes the request through GMain.platform, if the platform
 * is available, and unlocks the button.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable

class ClaimButtonListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The button stays untouchable until the pulse animation has run
        BettingStage.getStartYes(screen)!!.setTouchable(Touchable.disabled)
        val initPlatform = PlatformCheckRunnable(this)
        BettingStage.getTracker(screen).playSound("click")
        screen.pulseButton(BettingStage.getStartYes(screen)!!, 1.1f, 1.1f, 1f, 1f, initPlatform)
        return super.touchDown(event, x, y, pointer, button)
    }
}
