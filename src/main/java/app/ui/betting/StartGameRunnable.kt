/*
 * Logs a StartGame event and increments the day's round count in prefs. It then scales rootGroup
 * to zero over 0.25 s before OpenTableRunnable runs.
 */
package app.ui.betting

import app.GMain
import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class StartGameRunnable(val owner: StartButtonListener, val roundText: String) : Runnable {
    override fun run() {
        GMain.platform.logEvent("StartGame")
        // A missing key reads as 0, so the first start stores 1.
        val totalRound = GMain.prefs.getInt("totalRoundCurrentDay", 0)
        GMain.prefs.putInt("totalRoundCurrentDay", totalRound + 1)
        // The count is written to storage before the animation starts.
        GMain.prefs.flush()
        ActionRunner.runActionThen(owner.screen.rootGroup, Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), OpenTableRunnable(this))
    }
}
