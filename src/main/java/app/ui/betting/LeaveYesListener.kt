/*
 * Handles the outgame popup's "yes" button. It disables the button, charges the saved balance,
 * plays a click, and pulses the button. LeaveShrinkRunnable is the pulse's callback, and it later
 * leads to LeaveTableRunnable.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable
import app.GMain

class LeaveYesListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The button stays untouchable until LeaveTableRunnable, so a second tap charges nothing
        BettingStage.getOutgameYes(screen)!!.setTouchable(Touchable.disabled)
        val hideDuration = LeaveShrinkRunnable(this)
        // getLong gives 0 when no balance is saved, so the charge can take the balance below zero:
        // 0 - 10000 * 10 is -100000.
        var currentMoney = GMain.prefs.getLong("myMoney")
        // Charges timeout * 10 (timeout 10000 costs 100000) and flushes at once, before the pulse
        // and shrink animations start.
        GMain.prefs.putLong("myMoney", currentMoney - screen.timeout * 10)
        // The new balance is written out before any animation, so it holds even if the popup never
        // finishes closing.
        GMain.prefs.flush()
        BettingStage.getTracker(screen).playSound("click")
        // The pulse still runs on the disabled button, because touchability blocks only input, not
        // actions.
        screen.pulseButton(BettingStage.getOutgameYes(screen)!!, 1.1f, 1.1f, 1f, 1f, hideDuration)
        return super.touchDown(event, x, y, pointer, button)
    }
}
