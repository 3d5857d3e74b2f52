/*
 * Touch handler for the eat button. It pulses the button and passes this listener, which exposes
 * the table through screen, to PlayTrungCardAction.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class EatClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Pressing eat plays a trung card through the pulse callback.
        screen.tableEffects.pulseButton(screen.btnEat!!, 1.1f,1.1f, 1.0f, 1.0f, PlayTrungCardAction(this))
        return super.touchDown(event, x, y, pointer, button)
    }
}
