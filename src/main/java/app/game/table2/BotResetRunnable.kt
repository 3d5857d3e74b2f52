package app.game.table2

class BotResetRunnable (val controller: TableScene): Runnable{
    override fun run() {
        // Holds no state; all the work happens in waitForTurnAction on the controller.
        controller.waitForTurnAction()
    }
}
