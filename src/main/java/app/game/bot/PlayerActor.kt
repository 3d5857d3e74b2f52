package app.game.bot

import c.a.a.e.a.c_2
import c.a.a.e.a.h
import c.a.a.e.a.i
import c.a.a.i.a.b_2
import c.a.a.i.a.e_2

class PlayerActor(
    private val stage: e_2,
    private var pepSource: i,
    private var pepController: h) : b_2() {

    private var currentEffect: i.a_2? = null

    /**
     * currentEffect stays null until placeAt has run at least once.
     */
    override fun O() : Boolean {
        if (currentEffect != null) {
            currentEffect!!.o()
        }

        return super.O()
    }

    override fun a (batch: c_2?, parentAlpha: Float) {
        super.a(batch, parentAlpha)

        pepController.a(batch)
    }

    override fun b(delta: Float) {
        super.b(delta)

        // The actor's K() and L() go to pepController before c(delta) on every tick.
        pepController.a(K(), L())
        pepController.c(delta)
    }

    /**
     * Each call takes a new currentEffect from pepSource and calls stage.b(this) again.
     */
    fun placeAt(x: Float, y: Float) {
        pepController.n()
        currentEffect = pepSource.n()

        h(x)
        i(y)

        d(1000f)

        stage.b(this)
    }

    fun setScale(scale: Float) {
        pepController.b(scale)
    }
}
