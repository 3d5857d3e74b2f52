/*
 * Game code reaches the host only through this interface. Most calls are fire-and-forget or return
 * a value at once. The rewarded ad and the purchase report back through the nested callback
 * interfaces rather than through return values.
 */
package app.platform

/**
 * What the game asks of the host it runs on: analytics, the leaderboard, ads, the store and
 * remote config. Each host supplies its own implementation to GMain.
 */
interface Platform {
    fun logEvent(name: String)

    fun submitScore(score: Long)

    fun showInterstitial()

    fun isRewardedReady(): Boolean

    // The callback is told whether the ad was watched through, and so earned its reward.
    fun showRewardedAd(callback: RewardCallback)

    // Whether the store can take a purchase request now.
    fun isAvailable(): Boolean

    // The callback is told whether the purchase was paid.
    fun request(callback: Callback)

    fun getInt(key: String, defaultValue: Int): Int

    // Remote config value, or defaultValue when the key is not set remotely.
    fun getRemoteInt(key: String, defaultValue: Int): Int

    /**
     * Has the same shape as Callback; the two are kept as separate types for ads and for
     * purchases.
     */
    interface RewardCallback {
        fun onResult(rewarded: Boolean)
    }

    interface Callback {
        fun onResult(booleanResult: Boolean)
    }
}
