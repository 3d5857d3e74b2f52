/*
 * Removes the start backdrop once the start group has finished the shrink that
 * PurchaseConfirmCallback starts.
 */
package app.ui.betting

class HideStageRunnable(val owner: PurchaseConfirmCallback) : Runnable {
    override fun run() {
        val screen = owner.owner.owner.screen
        BettingStage.getStartBg(screen)!!.remove()
    }
}
