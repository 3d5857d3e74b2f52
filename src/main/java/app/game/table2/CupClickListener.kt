/*
 * Touch handler for the cup button. It pulses the button and gives EatCardAction this listener,
 * whose public screen property leads to the table.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class CupClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The cup button's pulse is given the eat action to run.
        screen.tableEffects.pulseButton(screen.btnCup!!, 1.1f,1.1f, 1.0f, 1.0f, EatCardAction(this))
        return super.touchDown(event, x, y, pointer, button)
    }
}
