/*
 * Touch handler for the card button. It shows the button, pulses it, and gives DivideCardTask to
 * the pulse as its callback.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class CardClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean{
        screen.btnCard!!.setVisible(true)
        // DivideCardTask is handed to the button pulse instead of being run here.
        screen.tableEffects.pulseButton(screen.btnCard!!, 1.1f, 1.1f, 1.0f,1.0f, DivideCardTask(this))
        // The base touchDown returns false, so this listener does not receive the touchUp for this
        // press.
        return super.touchDown(event, x, y, pointer, button)
    }

}
