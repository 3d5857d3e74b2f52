/*
 * Handles a tap on the 100k betting chip. It passes 100000 and chip100 to the betting stage's
 * tickArrow on every press, with no sound or pulse here.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip100kListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The fixed amount 100000 goes with chip100; the sibling listeners change only these two
        // arguments.
        screen.tickArrow(100000L, screen.chip100)
        return super.touchDown(event, x, y, pointer, button)
    }
}
