/*
 * Draws a looping frame animation taken from AnimationCache. The actor adds itself to the given
 * group on construction and sizes itself from the first frame times the scale. draw picks the
 * frame for stateTime and flags when one cycle has elapsed; act then holds stateTime at 0 for
 * holdDuration seconds before the animation runs again.
 */
package app.game.bot

import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group

class AnimatedActor(
    private val group: Group,
    ani: String,
    x: Float,
    y: Float,
    private val scaleX: Float,
    private val scaleY: Float,
    interval: Float,
    private val holdDuration: Float
) : Actor() {
    private var stateTime = 0f
    private var finished = false
    private var holdTime = 0f

    /**
     * Frames are read from the cache when the actor is built, so AnimationCache.loadAnimations
     * must already have run for ani to have frames.
     */
    var animation = Animation(interval, AnimationCache.getInstance().animations[ani])

    init {
        setX(x)
        setY(y)

        // Width and height fall back to 0 when ani has no entry in the cache.
        setWidth(AnimationCache.getInstance().animations[ani]?.get(0)?.let { it.getRegionWidth() * scaleX } ?: 0f)
        setHeight(AnimationCache.getInstance().animations[ani]?.get(0)?.let { it.getRegionHeight() * scaleY } ?: 0f)

        group.addActor(this)
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        setOrigin(1)

        val frame = animation.getKeyFrame(stateTime, true)

        if (animation.isAnimationFinished(stateTime)) {
            finished = true
        }

        val px = getX()
        val py = getY()

        // This draw call uses its own origin of 0,0 and no rotation, so the frame is scaled from
        // its bottom-left corner.
        batch!!.draw(frame, px, py, 0f, 0f, frame.regionWidth.toFloat(), frame.regionHeight.toFloat(), scaleX, scaleY, 0f)
    }

    override fun act(delta: Float) {
        super.act(delta)

        if (finished && holdTime < holdDuration) {
            holdTime += delta
            stateTime = 0f
        } else {
            stateTime += delta
            finished = false
            holdTime = 0f
        }
    }
}
