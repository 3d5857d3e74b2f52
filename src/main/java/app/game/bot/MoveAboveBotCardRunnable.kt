package app.game.bot

import app.stage.action.ActionRunner
import c.a.a.*
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.e_2

class MoveAboveBotCardRunnable(val owner: BotIntroRunnable) : Runnable {
    override fun run() {
        val stage : e_2 = owner.botStage
        // opponents must be non-null and non-empty with image set, or the !! throws. Offsets are
        // 120 and 110.
        val x: Float = owner.botCard.opponents!![0].image!!.K() + 120f
        val y: Float = owner.botCard.opponents!![0].image!!.L() + 110f

        val morph = a_2.b(
            x, y,
            1f,
            r.j
        )

        ActionRunner.runActionThen(stage, morph, EnableRunnable(this))
    }
}
