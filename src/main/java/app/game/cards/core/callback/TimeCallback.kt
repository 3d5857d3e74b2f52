/*
 * A listener with three timing hooks: start, seek (current and total) and tick (elapsed).
 */
package app.game.cards.core.callback

interface TimeCallback {
    fun onStart()
    fun onSeek(current: Long, total: Int)
    fun onTick(elapsed: Long)
}
