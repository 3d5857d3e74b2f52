/*
 * Handles the play button. It pulses btnPlay and hands PlayCardTask as the callback, so the play
 * happens only once the pulse finishes. No click sound is played here.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class PlayClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The play button's pulse is given the play action to run.
        screen.tableEffects.pulseButton(screen.btnPlay!!, 1.1f, 1.1f, 1.0f, 1.0f, PlayCardTask(this))
        return super.touchDown(event, x, y, pointer, button)
    }
}
