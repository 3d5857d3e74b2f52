package app.game.cards.core.callback

import app.game.table.Card

/**
 * Single-method listener handed a Card and whether it is picked.
 */
interface CardCallback {
    fun onResult(picked: Boolean, card: Card)
}
