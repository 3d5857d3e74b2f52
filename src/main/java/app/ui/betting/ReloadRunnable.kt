/*
 * Lets screen.ensureMinimumMoney be passed anywhere a Runnable is accepted.
 */
package app.ui.betting

class ReloadRunnable(val screen: BettingStage) : Runnable {
    override fun run() = screen.ensureMinimumMoney()
}
