/*
 * Handles a tap on the left arrow: it disables the arrow, plays tick_arrow and pulses it.
 * DecreaseCountRunnable then lowers the bet and re-enables the arrow, so taps made during the
 * pulse are ignored.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable

class DecreaseButtonListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        BettingStage.getArrowLeft(screen)!!.setTouchable(Touchable.disabled)
        val countEndTicks = DecreaseCountRunnable(this)
        BettingStage.getTracker(screen).playSound("tick_arrow")
        screen.pulseButton(BettingStage.getArrowLeft(screen)!!, 1.2f, 1.2f, 1f, 1f, countEndTicks)
        return super.touchDown(event, x, y, pointer, button)
    }
}
