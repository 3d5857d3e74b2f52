/*
 * A runnable that shrinks the given card's image and then hands this object to
 * SelectionHighlighter, so it can be chained after another action.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class CardScaleDown(val screen: BoardAnimator, val bot: Card) : Runnable {
    override fun run() {
        // Shrinks to 70% over 0.125 seconds, then runs SelectionHighlighter.
        ActionRunner.runActionThen(bot.image!!,
            Actions.scaleTo(0.7f, 0.7f, 0.125f, Interpolation.slowFast), SelectionHighlighter(this)
        )
    }
}
