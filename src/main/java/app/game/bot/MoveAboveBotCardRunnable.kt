/*
 * Moves botStage over one second with fastSlow easing to 120 right of and 110 above the first
 * opponent card image. It then runs EnableRunnable to show the entry effect.
 */
package app.game.bot

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class MoveAboveBotCardRunnable(val owner: BotIntroRunnable) : Runnable {
    override fun run() {
        val stage : Group = owner.botStage
        // Requires opponents and its first image to be set.
        val x: Float = owner.botCard.opponents!![0].image!!.getX() + 120f
        val y: Float = owner.botCard.opponents!![0].image!!.getY() + 110f

        val morph = Actions.moveTo(
            x, y,
            1f,
            Interpolation.fastSlow
        )

        ActionRunner.runActionThen(stage, morph, EnableRunnable(this))
    }
}
