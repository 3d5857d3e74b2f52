/*
 * Second half of a card flip: the face image starts edge-on, is drawn above the other actors, and
 * widens back to its 0.7 scale, with nothing run afterwards.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class OpenFaceRunnable(private val board: BoardAnimator, private val tileUp: Card) : Runnable {
    override fun run() {
        // The card back has closed to zero width; tileUp opens from (0, 0.7) back to 0.7 over the
        // same 0.125 seconds.
        tileUp.image!!.setScale(0f, 0.7f)
        tileUp.image!!.setZIndex(1000)
        ActionRunner.runActionThen(tileUp.image!!,
            Actions.scaleTo(0.7f, 0.7f, 0.125f, Interpolation.fastSlow), null
        )
    }
}
