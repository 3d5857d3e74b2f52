package app.game.cards.core.callback

import app.game.table.BotActor

/**
 * Single-method listener handed a BotActor and the isServer flag.
 */
interface CardCallback {
    fun onResult(isServer: Boolean, actor: BotActor)
}
