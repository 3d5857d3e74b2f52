/*
 * Moves a card's image up or down on every touch and reports the new expanded state to the card's
 * CardCallback. The callback therefore sees the state after the move has started.
 */
package app.game.table

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class CardTapListener(private val actor: Card) :
    InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // An expanded image sits 40 units lower, so each tap moves it back up or down and flips
        // the flag.
        if (actor.isExpanded) {
            actor.image!!.addAction(Actions.moveBy(0f, 40f, 0.25f, Interpolation.fastSlow))
            actor.isExpanded = false
            // The listener must be set beforehand, or this throws.
            actor.listener!!.onResult(actor.isExpanded, actor)
        } else {
            actor.image!!.addAction(Actions.moveBy(0f, -40f, 0.25f, Interpolation.fastSlow))
            actor.isExpanded = true
            actor.listener!!.onResult(actor.isExpanded, actor)
        }
        // InputListener's default touchDown returns false, so this listener does not receive the
        // rest of the touch, such as touchUp.
        return super.touchDown(event, x, y, pointer, button)
    }
}
