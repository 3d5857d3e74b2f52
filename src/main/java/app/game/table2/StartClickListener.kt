/*
 * Handles the home start button. It plays a click, asks bettingStage to show the betting screen on
 * the panel's stage, and then turns off auto spin. There is no pulse, so all of this happens on
 * the touch itself.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class StartClickListener (val panel: HomeScreen): InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        panel.soundPlayer.play("click")
        panel.bettingStage.showBettingScreen(panel.stage)
        // Auto spin is disabled after the betting screen is requested, not before.
        panel.bettingStage.autoSpinAllowed = false

        return super.touchDown(event, x, y, pointer, button)
    }
}
