/*
 * Handles the table's leave button. It reads roundWon to choose between GoHomeRunnable and
 * ShowOutgamePopupRunnable, plays a click, and pulses btnOutGame with the chosen runnable as the
 * callback.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class OutGameClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean{
        // A won round goes straight to the home screen, otherwise the leave popup is shown
        val action: Runnable = if(screen.roundWon){
            GoHomeRunnable(this)
        } else {
            ShowOutgamePopupRunnable(this)
        }
        // The branch is fixed at tap time, so roundWon changing during the pulse has no effect.
        screen.soundPlayer.play("click")
        // btnOutGame must be non-null. This pulse shrinks to 0.9 and 0.8, while the play-style
        // buttons grow to 1.1.
        screen.tableEffects.pulseButton(screen.btnOutGame!!, 0.9f,0.9f, 0.8f, 0.8f, action)
        return super.touchDown(event, x, y, pointer, button)
    }
}
