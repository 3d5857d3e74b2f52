/*
 * Starts the bot entry effect: the particle actor is placed at 0,0 at 1.5 scale and added to
 * stage. Half a second later MoveAboveBotCardRunnable slides botStage toward the first opponent
 * card.
 */
package app.game.bot

import app.game.table.BoardAnimator
import app.stage.action.ActionRunner
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image

class BotIntroRunnable(private val actor: PlayerActor, private val stage: Group,
                       val botStage: Group, val botCard: BoardAnimator,
                       val entryEffect: Image) : Runnable {
    override fun run() {
        actor.placeAt(0f, 0f)
        actor.setEffectScale(1.5f)

        ActionRunner.runAfterDelay(stage, 0.5f, MoveAboveBotCardRunnable(this))
    }
}
