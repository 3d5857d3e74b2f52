/*
 * Wraps ActorFilters.ActionFilter under a bot-specific method name, so a check lambda can feed
 * ActionBuilder.custom.
 */
package app.stage.action

import com.badlogic.gdx.scenes.scene2d.Actor

class BotActions {
    /**
     * ActorFilters.ActionFilter for bot checks: check is the step.
     */
    fun interface BotCheck : ActorFilters.ActionFilter {
        fun check(speed: Float, bot: Actor): Boolean

        /**
         * Forwards to check with the same two arguments in the same order.
         */
        override fun accept(delta: Float, actor: Actor): Boolean = check(delta, actor)
    }
}
