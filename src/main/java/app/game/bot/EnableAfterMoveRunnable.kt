/*
 * Final step of the MoveNearBotCardRunnable chain: shows the entry effect image.
 */
package app.game.bot

class EnableAfterMoveRunnable(private val owner: MoveNearBotCardRunnable) : Runnable {
    override fun run() {
        owner.owner.entryEffect.setVisible(true)
    }
}
