package app.game.table2

import c.a.a.i.a.f_2
import c.a.a.i.a.h

class HideEffectListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean {

        val action: Runnable = HideEffectRunnable(this)
        screen.soundPlayer.play("click")
        // Uses pulse values of 0.9 and 0.8, unlike the 1.1 and 1.0 of the play buttons.
        screen.tableEffects.pulseButton(screen.btnSetting!!, 0.9f,0.9f, 0.8f, 0.8f, action)
        return super.a(event, x, y, pointer, button)
    }
}
