package app.game.bot

import app.stage.action.ActionRunner
import c.a.a.*
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.e_2

class MoveNearBotCardRunnable(val owner: BotIntroAltRunnable) : Runnable {
    override fun run() {
        val stage : e_2 = owner.botStage
        // Same preconditions as MoveAboveBotCardRunnable, with offsets 50 and 150 from the first
        // opponent's image.
        val x: Float = owner.botCard.opponents!![0].image!!.K() + 50f
        val y: Float = owner.botCard.opponents!![0].image!!.L() + 150f

        val morph = a_2.b(
            x, y,
            1f,
            r.j
        )

        ActionRunner.runActionThen(stage, morph, EnableAfterMoveRunnable(this))
    }
}
