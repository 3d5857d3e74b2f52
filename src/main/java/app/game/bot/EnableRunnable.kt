package app.game.bot

import c.a.a.*

class EnableRunnable(private val owner: MoveAboveBotCardRunnable) : Runnable {
    override fun run() {
        // Runs after the morph started by MoveAboveBotCardRunnable.
        owner.owner.entryEffect.c(true)
    }
}
