package app.game.table2

class ShuffleAndDealRunnable (val controller: TableScene): Runnable{
    override fun run() {
        // Runs shuffle, stack and then startMoves in this fixed order every time.
        controller.turnManager.shuffleDeck()
        controller.turnManager.stackCards()
        controller.turnManager.startMoves()
    }
}
