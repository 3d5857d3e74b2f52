package app.game.bot

import app.game.table.BoardAnimator
import app.stage.action.ActionRunner
import c.a.a.i.a.b.d_2
import c.a.a.i.a.e_2

class BotIntroRunnable(private val actor: PlayerActor, private val stage: e_2,
                       val botStage: e_2, val botCard: BoardAnimator,
                       val entryEffect: d_2) : Runnable {
    override fun run() {
        actor.placeAt(0f, 0f)
        actor.setEffectScale(1.5f)

        // The delay runs on stage, while the later morph is added to botStage.
        ActionRunner.runAfterDelay(stage, 0.5f, MoveAboveBotCardRunnable(this))
    }
}
