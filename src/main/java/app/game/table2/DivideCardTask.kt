/*
 * Runs as the card button's pulse callback. It removes the played card's image, turns the bot's
 * first hand card into a visible discard, then waits before the draw ends.
 */
package app.game.table2

import app.stage.action.ActionRunner

/**
 * The player's fold in a draw sweep: the raised card leaves the row and a back goes face down
 * onto the discards, as playBotCard does for a bot that cannot beat.
 */
class DivideCardTask(val owner: CardClickListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        screen.tableView!!.registerDrawButtons(screen.btnCard!!, screen.btnPlay!!)
        val bot = screen.bots!![screen.turn]
        val tile = screen.lastTile!!
        // This card is read before removeAt(0) drops it from the hand, so both refer to the same
        // card. An empty hand throws.
        val discarded = bot.hand!![0]
        tile.image!!.remove()
        discarded.image!!.isVisible = true
        bot.discards!!.add(discarded)
        bot.hand!!.removeAt(0)
        bot.opponents!!.remove(tile)
        bot.addTrash(screen.turn, screen.botCount, discarded)
        screen.soundPlayer.playSound("divide_card")

        // The same 0.75 s pause as a bot's play runs before the turn passes through advanceTurn.
        ActionRunner.runAfterDelay(screen.stage!!, 0.75f, screen.EndDrawRunnable())
    }
}
