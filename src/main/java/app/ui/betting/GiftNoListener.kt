/*
 * Handles the gift popup's "no" button. It turns auto spin back on at once and tracks a click. It
 * then chains pulse, shrink and background removal through CloseGiftRunnable and
 * RemoveGiftBgRunnable.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class GiftNoListener (val screen: BettingStage): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Auto spin is re-enabled at touch, before the popup finishes closing.
        screen.autoSpinAllowed = true
        val showAdButtonRunnable = CloseGiftRunnable(this)
        screen.tracker.track("click")
        // giftNo pulses, and then CloseGiftRunnable closes the popup.
        screen.pulseButton(
            screen.giftNo,
            1.1f,
            1.1f,
            1f,
            1f,
            showAdButtonRunnable
        )
        // The popup's closing steps all run later, as callbacks of the pulse and the shrink.
        return super.touchDown(event, x, y, pointer, button)
    }
}
