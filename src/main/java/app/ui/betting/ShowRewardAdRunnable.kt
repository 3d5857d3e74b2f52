/*
 * Shows a rewarded ad with a RewardAdCallback only when one is ready, and otherwise does nothing.
 */
package app.ui.betting

import app.GMain

class ShowRewardAdRunnable(val owner: WatchAdClickListener) : Runnable {
    override fun run() {
        val p = GMain.platform
        if (p.isRewardedReady()) {
            p.showRewardedAd(RewardAdCallback(this))
        }
    }
}
