package app.game.table2

import app.stage.action.Actions
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions as GdxActions

class BotMoveRunnable (val panel: HomeScreen): Runnable{
    override fun run() {
        // Moves girl up 10 units over 1.5s, then calls idleAnimationTask.
        Actions.runActionThen(
            panel.girl,
            GdxActions.moveBy(0f, 10f, 1.5f, Interpolation.linear),
            BotStepRunnable(this)
        )
    }
}
