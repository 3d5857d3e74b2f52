/*
 * Runnable that has the TableScene's dealer shuffle, stack and start moves, for a caller to
 * schedule.
 */
package app.game.table2

class ShuffleAndDealRunnable (val controller: TableScene): Runnable{
    override fun run() {
        // Runs shuffle, stack and then startMoves in this fixed order every time.
        controller.dealer.shuffleDeck()
        controller.dealer.stackCards()
        controller.dealer.startMoves()
    }
}
