package app.game.table2

import c.a.a.i.a.f_2
import c.a.a.i.a.h

class EndTurnListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The counter rises at tap time, before the label reads it: 3 becomes 4.
        screen.roundCounter = screen.roundCounter + 1
        screen.showAdIfNeeded()
        screen.tableEffects.pulseButton(screen.btnNewGame!!, 1.1f,1.1f, 1.0f, 1.0f, EndTurnAction(this))
        return super.a(event, x, y, pointer, button)
    }
}
