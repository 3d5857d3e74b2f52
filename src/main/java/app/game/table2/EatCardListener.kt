package app.game.table2

import c.a.a.i.a.f_2
import c.a.a.i.a.h

class EatCardListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The cup button's pulse is given the eat action to run.
        screen.tableEffects.pulseButton(screen.btnCup!!, 1.1f,1.1f, 1.0f, 1.0f, EatCardAction(this))
        return super.a(event, x, y, pointer, button)
    }
}
