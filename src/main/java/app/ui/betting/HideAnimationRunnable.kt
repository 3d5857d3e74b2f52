/*
 * Shrinks the outgame group to zero scale over 0.25 s with linear easing. It then runs
 * HideDialogRunnable, which hides the group and clears outgameShown.
 */
package app.ui.betting

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.stage.action.ActionRunner

class HideAnimationRunnable(val owner: LeaveNoListener) : Runnable {
    override fun run() = ActionRunner.runActionThen(
            BettingStage.getOutgameGroup(owner.screen),
            Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), HideDialogRunnable(this))
}
