/*
 * Holds the common step interface. BotActions and CardHandler extend it, and ActionBuilder.custom
 * turns it into an Action.
 */
package app.stage.action

import com.badlogic.gdx.scenes.scene2d.Actor

class ActorFilters {
    /**
     * A custom action's step: gets the frame's delta and the action's actor, and returns true once
     * the action is done. BotActions.BotCheck and CardHandler.Listener are this step under their
     * own method names.
     */
    fun interface ActionFilter {
        /**
         * Returning false keeps the custom action running, so this is called again on the next
         * frame.
         */
        fun accept(delta: Float, actor: Actor): Boolean
    }
}
