/*
 * Delayed last step of PlayTrungCardAction: the scene resolves the turn.
 */
package app.game.table2

class TrungDoneRunnable(val owner: PlayTrungCardAction) : Runnable {
    override fun run() {
        owner.owner.screen.resolveTurn()
    }
}
