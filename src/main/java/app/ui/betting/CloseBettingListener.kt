/*
 * Handles the betting screen's close button. It tracks a click and runs a scale to zero on
 * rootGroup. runActionThen queues HideAfterScaleRunnable to run after the shrink.
 */
package app.ui.betting

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class CloseBettingListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        screen.tracker.track("click")
        // Shrinks rootGroup to zero over 0.25s. Hiding waits for HideAfterScaleRunnable so the
        // close animation stays visible.
        ActionRunner.runActionThen(screen.rootGroup, Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), HideAfterScaleRunnable(this))
        // The shrink runs directly on the tap, not after a button pulse as in the other close
        // paths.
        return super.touchDown(event, x, y, pointer, button)
    }
}
