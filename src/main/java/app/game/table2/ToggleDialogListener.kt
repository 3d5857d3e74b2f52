package app.game.table2

import c.a.a.i.a.f_2
import c.a.a.i.a.h

class ToggleDialogListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean{
        // A won round goes straight to the home screen, otherwise the leave popup is shown
        val action: Runnable = if(screen.roundWon){
            OpenDialogRunnable(this)
        } else {
            ShowEffectRunnable(this)
        }
        // The branch is fixed at tap time, so roundWon changing during the pulse has no effect.
        screen.soundPlayer.play("click")
        screen.tableEffects.pulseButton(screen.btnOutGame!!, 0.9f,0.9f, 0.8f, 0.8f, action)
        return super.a(event, x, y, pointer, button)
    }
}
