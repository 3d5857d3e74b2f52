/*
 * Removes the giftBg actor from the betting screen, reached through three owner links.
 */
package app.ui.betting

class HideButtonRunnable(val owner: RewardAdCallback) : Runnable {
    override fun run() {
        owner.owner.owner.screen.giftBg.remove()
    }
}
