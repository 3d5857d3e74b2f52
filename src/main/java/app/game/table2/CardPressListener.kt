package app.game.table2

import c.a.a.*
import c.a.a.i.a.f_2
import c.a.a.i.a.h

class CardPressListener(val screen: TableScene) : h() {
    override fun a(event: f_2, x: Float, y: Float, pointer: Int, button: Int): Boolean{
        screen.btnCard!!.c(true)
        // DivideCardTask is handed to the button pulse instead of being run here.
        screen.tableEffects.pulseButton(screen.btnCard!!, 1.1f, 1.1f, 1.0f,1.0f, DivideCardTask(this))
        return super.a(event, x, y, pointer, button)
    }

}
