/*
 * Handles the table's new game button. It advances the scene's roundCounter, calls showAdIfNeeded,
 * then pulses btnNewGame with EndTurnAction as the callback that runs after the pulse.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class NewGameClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The counter rises at tap time, before the label reads it: 3 becomes 4.
        screen.roundCounter = screen.roundCounter + 1
        // This call comes after the increment, so anything it reads from roundCounter already sees
        // the new value.
        screen.showAdIfNeeded()
        // No click sound is played here. btnNewGame must be set, or the !! throws a
        // NullPointerException.
        screen.tableEffects.pulseButton(screen.btnNewGame!!, 1.1f,1.1f, 1.0f, 1.0f, EndTurnAction(this))
        return super.touchDown(event, x, y, pointer, button)
    }
}
