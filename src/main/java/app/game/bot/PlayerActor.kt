package app.game.bot

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group

class PlayerActor(
    private val stage: Group,
    private var pepSource: ParticleEffectPool,
    private var pepController: ParticleEffect) : Actor() {

    private var currentEffect: ParticleEffectPool.PooledEffect? = null

    /**
     * currentEffect stays null until placeAt has run at least once.
     */
    override fun remove() : Boolean {
        if (currentEffect != null) {
            currentEffect!!.free()
        }

        return super.remove()
    }

    override fun draw (batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)

        pepController.draw(batch)
    }

    override fun act(delta: Float) {
        super.act(delta)

        // The actor's getX() and getY() go to pepController before update(delta) on every tick.
        pepController.setPosition(getX(), getY())
        pepController.update(delta)
    }

    /**
     * Each call takes a new currentEffect from pepSource and calls stage.addActor(this) again.
     */
    fun placeAt(x: Float, y: Float) {
        pepController.reset()
        currentEffect = pepSource.obtain()

        setX(x)
        setY(y)

        setHeight(1000f)

        stage.addActor(this)
    }

    fun setEffectScale(scale: Float) {
        pepController.scaleEffect(scale)
    }

    /**
     * Takes the effect off the stage, as remove does.
     */
    fun stop() {
        remove()
    }
}
