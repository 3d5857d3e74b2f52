/*
 * Stands in for the phone host the game runs under on a phone: its store, its ad network, its
 * leaderboard, analytics and remote config. None of them exists on the desktop, so this plain
 * stand-in logs each call and answers as a host with nothing configured would.
 */
package app.platform

import com.badlogic.gdx.Gdx

class DesktopPlatform : Platform {
    // A purchase request is answered unpaid unless a test sets this.
    var purchasePaid = false

    private fun log(message: String) {
        Gdx.app.log("Platform", message)
    }

    override fun logEvent(name: String) {
        log("logEvent $name")
    }

    override fun submitScore(score: Long) {
        log("submitScore $score")
    }

    override fun showInterstitial() {
        log("showInterstitial: no ad shown")
    }

    override fun isRewardedReady(): Boolean {
        log("isRewardedReady")
        return true
    }

    // Shows no ad, and reports it as watched through.
    override fun showRewardedAd(callback: Platform.RewardCallback) {
        log("showRewardedAd: no ad shown, reported watched")
        callback.onResult(true)
    }

    override fun isAvailable(): Boolean {
        log("isAvailable")
        return true
    }

    override fun request(callback: Platform.Callback) {
        log("request: paid $purchasePaid")
        callback.onResult(purchasePaid)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        log("getInt $key, default $defaultValue")
        return defaultValue
    }

    override fun getRemoteInt(key: String, defaultValue: Int): Int {
        log("getRemoteInt $key, default $defaultValue")
        return defaultValue
    }
}
