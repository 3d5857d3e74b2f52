package app.game.bot

import c.a.a.*
import c.a.a.e.a.c_2
import c.a.a.e.a.h
import c.a.a.e.a.i
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import c.a.a.i.a.b_2
import c.a.a.i.a.e_2

class PlayerActor(
    private val stage: e_2,
    private var pepSource: i,
    private var pepController: h) : b_2() {

    private var currentEffect: ParticleEffectPool.PooledEffect? = null

    /**
     * currentEffect stays null until placeAt has run at least once.
     */
    override fun remove() : Boolean {
        if (currentEffect != null) {
            currentEffect!!.o()
        }

        return super.remove()
    }

    override fun draw (batch: c_2?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)

        pepController.a(batch)
    }

    override fun act(delta: Float) {
        super.act(delta)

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

    fun setEffectScale(scale: Float) {
        pepController.b(scale)
    }

    /**
     * Takes the effect off the stage, as remove does.
     */
    fun stop() {
        remove()
    }
}
