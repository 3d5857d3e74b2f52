package app.game.table2

import c.a.a.i.a.f_2
import c.a.a.i.a.h

class PlayTrungCardListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Pressing eat plays a trung card through the pulse callback.
        screen.tableEffects.pulseButton(screen.btnEat!!, 1.1f,1.1f, 1.0f, 1.0f, PlayTrungCardAction(this))
        return super.a(event, x, y, pointer, button)
    }
}
