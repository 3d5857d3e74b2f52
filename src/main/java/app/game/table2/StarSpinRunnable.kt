/*
 * Plays the starGirl animation once. runActionsThen runs the move and the turn side by side in one
 * ParallelAction, so both start together and end together after 1.5 s.
 */
package app.game.table2

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.stage.action.ActionRunner

class StarSpinRunnable (val panel: HomeScreen): Runnable{
    override fun run() {
        // There is no follow-up runnable; starGirl moves up 10 and turns -360 degrees, 1.5s each.
        ActionRunner.runActionsThen(
            panel.starGirl,
            null,
            Actions.moveBy(0f, 10f, 1.5f, Interpolation.linear),
            Actions.rotateBy(-360f, 1.5f, Interpolation.linear)
        )
    }
}
