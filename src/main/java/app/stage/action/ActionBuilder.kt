/*
 * Turns an ActorFilters.ActionFilter into a scene2d Action. This lets steps written as BotCheck or
 * CardHandler.Listener lambdas run on an actor.
 */
package app.stage.action

import com.badlogic.gdx.scenes.scene2d.Action

object ActionBuilder {
    /**
     * An action that runs step with its actor on every act, until step returns true.
     */
    fun custom(step: ActorFilters.ActionFilter): Action = object : Action() {
        // Returning false keeps the action on the actor for the next frame. actor is the one the
        // action was added to.
        override fun act(delta: Float): Boolean = step.accept(delta, actor)
    }
}
