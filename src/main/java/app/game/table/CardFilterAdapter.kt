package app.game.table

import app.stage.action.CardHandler
import c.a.a.i.a.b_2

/**
 * Forwards every card callback to DealAnimator.actStatic and returns its Boolean unchanged.
 */
class CardFilterAdapter(val board: DealAnimator) : CardHandler.Listener {
    override fun onCard(f: Float, card: b_2): Boolean {
        return DealAnimator.actStatic(board, f, card)
    }
}
