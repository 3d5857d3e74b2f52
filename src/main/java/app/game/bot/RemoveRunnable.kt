package app.game.bot

import c.a.a.*

class RemoveRunnable(private val owner: LaserShowRunnable) : Runnable {
    override fun run() {
        // Goes through PlayerActor.O, which calls o on the current effect before super.O().
        owner.laserActor.O()
    }
}
