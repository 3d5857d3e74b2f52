/*
 * Handles a tap on the home screen's settings button. It turns off auto spin on the shared
 * bettingStage, plays a click, and pulses settingButton. OpenHomeSettingsRunnable is handed to the
 * pulse as its callback, and it reaches this listener's panel to open settings.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class HomeSettingClickListener (val panel: HomeScreen): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        val runnable = OpenHomeSettingsRunnable(this)
        // Auto spin stops immediately, while settings open later when pulseButton runs
        // OpenHomeSettingsRunnable.
        panel.bettingStage.autoSpinAllowed = false
        panel.soundPlayer.play("click")
        panel.bettingStage.pulseButton(panel.settingButton, 1.1f, 1.1f, 1f, 1f, runnable)

        // Returns InputListener's default result, false, so the stage does not route the rest of
        // this touch to the listener.
        return super.touchDown(event, x, y, pointer, button)
    }
}
