/*
 * Adapts DealAnimator's private check to the card-action listener, so a stage action can poll
 * whether every hand has landed.
 */
package app.game.table

import app.stage.action.CardHandler
import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * Forwards every card callback to DealAnimator.actStatic and returns its Boolean unchanged.
 */
class AwaitHandsStep(val board: DealAnimator) : CardHandler.Listener {
    override fun onCard(f: Float, card: Actor): Boolean {
        return DealAnimator.actStatic(board, f, card)
    }
}
