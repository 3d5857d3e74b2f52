/*
 * Handles a tap on the close button: it plays a click, sets autoSpinAllowed to true and pulses the
 * button, then hands off to ShrinkSettingsRunnable. The flag is set at once, before the pulse
 * runs.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class DismissButtonListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        BettingStage.getTracker(screen).playSound("click")
        screen.autoSpinAllowed = true
        val hideDuration = ShrinkSettingsRunnable(this)
        screen.pulseButton(BettingStage.getBtnClose(screen)!!, 0.7f, 0.7f, 0.6f, 0.6f, hideDuration)
        return super.touchDown(event, x, y, pointer, button)
    }
}
