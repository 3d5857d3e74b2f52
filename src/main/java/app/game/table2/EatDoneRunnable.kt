/*
 * Delayed last step of EatCardAction: the scene resolves the turn.
 */
package app.game.table2

class EatDoneRunnable(val owner: EatCardAction) : Runnable {
    override fun run() {
        owner.owner.screen.resolveTurn()
    }
}
