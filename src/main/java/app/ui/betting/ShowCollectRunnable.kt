/*
 * Shrinks the start group to zero scale over 0.25 s with linear easing. It then runs
 * CollectRewardRunnable, which removes the start backdrop and settles the money.
 */
package app.ui.betting

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.stage.action.ActionRunner

class ShowCollectRunnable(val owner: CollectButtonListener) : Runnable {
    override fun run() = ActionRunner.runActionThen(BettingStage.getStartGroup(owner.screen),
            Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), CollectRewardRunnable(this))
}
