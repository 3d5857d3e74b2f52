/*
 * Wraps ActorFilters.ActionFilter under a card-specific method name, so onCard lambdas can feed
 * ActionBuilder.custom.
 */
package app.stage.action

import com.badlogic.gdx.scenes.scene2d.Actor

class CardHandler {
    /**
     * ActorFilters.ActionFilter for card steps: onCard is the step.
     */
    fun interface Listener : ActorFilters.ActionFilter {
        fun onCard(f: Float, card: Actor): Boolean

        /**
         * Forwards to onCard unchanged, passing delta as f and actor as card.
         */
        override fun accept(delta: Float, actor: Actor): Boolean = onCard(delta, actor)
    }
}
