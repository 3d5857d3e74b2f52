/*
 * Second half of the girl's idle bob. It undoes the 10-unit drop made in idleAnimationTask, so her
 * height stays the same from one loop to the next.
 */
package app.game.table2

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class GirlRiseRunnable (val panel: HomeScreen): Runnable{
    override fun run() {
        // Moves girl up 10 units over 1.5s, then calls idleAnimationTask.
        ActionRunner.runActionThen(
            panel.girl,
            Actions.moveBy(0f, 10f, 1.5f, Interpolation.linear),
            GirlIdleRunnable(this)
        )
    }
}
