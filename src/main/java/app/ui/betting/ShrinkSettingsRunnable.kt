/*
 * Pulse callback for DismissButtonListener. It reaches the settings group through BettingStage's
 * static getter and queues DismissRunnable after the shrink.
 */
package app.ui.betting

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.stage.action.ActionRunner

class ShrinkSettingsRunnable(val owner: DismissButtonListener) : Runnable {
    /**
     * Shrinks the settings group to zero over 0.25 s, then runs DismissRunnable.
     */
    override fun run() = ActionRunner.runActionThen(BettingStage.getSettingsGroup(owner.screen),
            Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), DismissRunnable(this))
}
