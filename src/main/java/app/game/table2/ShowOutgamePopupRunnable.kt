/*
 * Pulse callback for OutGameClickListener, chosen at tap time when roundWon was false.
 */
package app.game.table2

class ShowOutgamePopupRunnable(val owner: OutGameClickListener) : Runnable {
    override fun run() {
        // Shows the leave popup when the round was not won.
        owner.screen.tableEffects.showOutgamePopup(owner.screen.stage!!)
    }
}
