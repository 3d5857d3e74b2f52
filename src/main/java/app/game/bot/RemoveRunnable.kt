package app.game.bot

class RemoveRunnable(private val owner: LaserShowRunnable) : Runnable {
    override fun run() {
        // Goes through PlayerActor.O, which calls o on the current effect before super.O().
        owner.laserActor.O()
    }
}
