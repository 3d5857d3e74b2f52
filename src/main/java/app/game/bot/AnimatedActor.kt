package app.game.bot

import c.a.a.*
import c.a.a.e.a.b_2
import c.a.a.e.a.c_2
import c.a.a.i.a.e_2

class AnimatedActor(
    private val group: e_2,
    ani: String,
    x: Float,
    y: Float,
    private val scaleX: Float,
    private val scaleY: Float,
    interval: Float,
    private val holdDuration: Float
) : c.a.a.i.a.b_2() {
    private var stateTime = 0f
    private var finished = false
    private var holdTime = 0f

    var animation = b_2(interval, AnimationCache.getInstance().animations[ani])

    init {
        h(x)
        i(y)

        // An ani key missing from the cache, or not yet loaded, leaves both values at 0f.
        g(AnimationCache.getInstance().animations[ani]?.get(0)?.let { it.b() * scaleX } ?: 0f)
        d(AnimationCache.getInstance().animations[ani]?.get(0)?.let { it.a() * scaleY } ?: 0f)

        // Last in init, so animation and the values above are set before group gets this.
        group.b(this)
    }

    override fun draw(batch: c_2?, parentAlpha: Float) {
        c(1)

        val frame = animation.a(stateTime, true)

        if (animation.c(stateTime)) {
            finished = true
        }

        val px = K()
        val py = L()

        batch!!.a(frame, px, py, 0f, 0f, frame.b() * 1, frame.a() * 1, scaleX, scaleY, 0f)
    }

    override fun act(delta: Float) {
        super.act(delta)

        // Once finished, stateTime stays at 0 until holdTime reaches holdDuration. Each completion
        // gets a fresh hold.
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
