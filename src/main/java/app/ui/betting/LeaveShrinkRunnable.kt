/*
 * Middle link of the leave chain: LeaveYesListener, then the pulse, then this shrink, then
 * LeaveTableRunnable. It keeps the listener so that the last step can reach the BettingStage.
 */
package app.ui.betting

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.stage.action.ActionRunner

/**
 * Runs after the buy pulse: shrinks the outgame group to zero over 0.25 s, then runs
 * LeaveTableRunnable.
 */
class LeaveShrinkRunnable(val button: LeaveYesListener) : Runnable {
    override fun run() = ActionRunner.runActionThen(
            BettingStage.getOutgameGroup(button.screen),
            Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear),
            LeaveTableRunnable(this))
}
