/*
 * Carries out the player's play after the play button's pulse. It makes the raised card, lastTile,
 * the new top of the sweep, moves cards between the current bot's hand, discards and opponents
 * lists, and picks a sound. Then it schedules the screen's EndDrawRunnable on the stage. The turn
 * fields, topTile and lastTile are shared state on TableScene, and turn indexes bots.
 */
package app.game.table2

import app.stage.action.ActionRunner
import com.badlogic.gdx.graphics.Color

/**
 * The player's play of the raised card in a draw sweep. With no top card it leads the sweep;
 * otherwise btnPlay is only enabled for a card that beats the top, so it takes the lead.
 */
class PlayCardTask(val owner: PlayClickListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        screen.tableView!!.registerDrawButtons(screen.btnCard!!, screen.btnPlay!!)
        // The entry in bots at index turn is the seat whose lists change below.
        val bot = screen.bots!![screen.turn]
        val tile = screen.lastTile!!
        // This must be computed before topTile is replaced further down, or a lead would never be
        // seen.
        val leads = screen.topTile == null
        if (leads) {
            screen.startTurn = screen.turn
        } else {
            // When the play does not lead, the card it covers is greyed out.
            screen.topTile!!.image!!.color = Color.GRAY
        }
        screen.pendingTurn = screen.turn
        screen.topTile = tile
        // The hand loses its first card, hand[0], both from the stage and from the list, while
        // tile is what goes into discards.
        val discarded = bot.hand!![0]
        discarded.image!!.remove()
        bot.discards!!.add(tile)
        bot.opponents!!.remove(tile)
        bot.hand!!.remove(discarded)
        bot.addTrash(screen.turn, screen.botCount, tile)
        // Called after topTile has changed, so markLeader sees this play.
        screen.moneyTracker.markLeader(bot, screen.bots!!)

        // A special tile's sound wins over the lead sound even when the play leads.
        if (screen.rules.isSpecialTile(tile)) {
            screen.soundPlayer.playSound("ohh")
        } else if (leads) {
            screen.soundPlayer.playSound("divide_card")
        } else {
            screen.soundPlayer.playSound("eat_card")
        }

        // The same 0.75 s pause as a bot's play runs before the turn passes through advanceTurn.
        ActionRunner.runAfterDelay(screen.stage!!, 0.75f, screen.EndDrawRunnable())
    }
}
