/*
 * Final step after MoveAboveBotCardRunnable's move: makes the entry effect image visible.
 */
package app.game.bot

class EnableRunnable(private val owner: MoveAboveBotCardRunnable) : Runnable {
    override fun run() {
        owner.owner.entryEffect.setVisible(true)
    }
}
