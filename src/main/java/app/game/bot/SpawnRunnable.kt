package app.game.bot

import com.badlogic.gdx.scenes.scene2d.Group

class SpawnRunnable(private val spawner: TableView, private val actor: PlayerActor, private val stage: Group) :
    Runnable {
    override fun run() {
        actor.remove()

        // Whole numbers from 0 to 1100 and 0 to 700. actor.remove() runs even when isMyTurn is false.
        val x: Float = Math.round(Math.random() * 1100).toFloat()
        val y: Float = Math.round(Math.random() * 700).toFloat()

        if (spawner.isMyTurn) {
            spawner.playEffectAt(stage, actor, x, y)
        }
    }
}
