/*
 * Handles the table's settings button. It plays a click and then pulses btnSetting, with
 * OpenSettingsRunnable as the callback that opens the panel.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class SettingClickListener(val screen: TableScene) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {

        val action: Runnable = OpenSettingsRunnable(this)
        screen.soundPlayer.play("click")
        // Uses pulse values of 0.9 and 0.8, unlike the 1.1 and 1.0 of the play buttons.
        screen.tableEffects.pulseButton(screen.btnSetting!!, 0.9f,0.9f, 0.8f, 0.8f, action)
        return super.touchDown(event, x, y, pointer, button)
    }
}
