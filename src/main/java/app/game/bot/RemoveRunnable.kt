package app.game.bot

class RemoveRunnable(private val owner: LaserShowRunnable) : Runnable {
    override fun run() {
        // Goes through PlayerActor.remove, which calls free on the current effect before super.remove().
        owner.laserActor.remove()
    }
}
