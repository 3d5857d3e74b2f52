package app.game.bot

import c.a.a.*

class EnableAfterMoveRunnable(private val owner: MoveNearBotCardRunnable) : Runnable {
    override fun run() {
        // Runs after the morph started by MoveNearBotCardRunnable.
        owner.owner.entryEffect.c(true)
    }
}
