/*
 * Ends the new-round chain by restarting the dealer's moves.
 */
package app.game.table2

class CancelTaskRunnable(val owner: PlaySoundRunnable) : Runnable {
    override fun run() {
        val dealer = owner.owner.owner.screen.dealer
        dealer!!.startMoves()
    }
}
