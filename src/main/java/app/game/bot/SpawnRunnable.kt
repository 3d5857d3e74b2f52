package app.game.bot

import c.a.a.*
import c.a.a.i.a.e_2

class SpawnRunnable(private val spawner: BotTileController, private val actor: PlayerActor, private val stage: e_2) :
    Runnable {
    override fun run() {
        actor.O()

        // Whole numbers from 0 to 1100 and 0 to 700. actor.O() runs even when isMyTurn is false.
        val x: Float = Math.round(Math.random() * 1100).toFloat()
        val y: Float = Math.round(Math.random() * 700).toFloat()

        if (spawner.isMyTurn) {
            spawner.playEffectAt(stage, actor, x, y)
        }
    }
}
