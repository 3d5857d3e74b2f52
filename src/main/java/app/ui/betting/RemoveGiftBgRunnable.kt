/*
 * Final step of the gift "no" path, run once giftGroup's shrink ends.
 */
package app.ui.betting

class RemoveGiftBgRunnable(val owner: CloseGiftRunnable) : Runnable {
    override fun run() {
        // Removes giftBg after giftGroup's closing scale, as the rewarded path does.
        owner.owner.screen.giftBg.remove()
    }
}
