/*
 * Helpers that attach scene2d action chains to actors. They cover a delayed callback on a group, a
 * list of actions then a runnable, one action then a runnable, and parallel actions then a
 * runnable. Everything runs as the stage acts, and each runnable fires on the frame after the
 * actions before it finish.
 */
package app.stage.action

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction

class ActionRunner {
    companion object Companion {
        /**
         * callback is wrapped after the delay action in one Actions.sequence call and handed to stage.
         */
        fun runAfterDelay(stage: Group, delay: Float, callback: Runnable) {
            stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(callback)))
        }

        /**
         * Actions are appended in the order given and the runnable last. With no actions, only the
         * runnable is appended.
         */
        fun <T : Actor> runSequence(target: T, runnable: Runnable?, vararg actions: Action) {
            val sequenceAction = SequenceAction()!!

            // The actions run one after another: moveBy then rotateBy of 1.5 s each takes 3 s
            // before the runnable.
            for (action in actions) {
                sequenceAction.addAction(action)
            }

            if (runnable != null) {
                sequenceAction.addAction(Actions.run(runnable))
            }

            target.addAction(sequenceAction)
        }

        /**
         * With a null runnable the sequence holds only the action, so this behaves like adding the
         * action directly.
         */
        fun <T : Actor> runActionThen(target: T, action: Action, runnable: Runnable?) {
            val sequenceAction = SequenceAction()!!
            sequenceAction.addAction(action)

            if (runnable != null) {
                sequenceAction.addAction(Actions.run(runnable))
            }

            target.addAction(sequenceAction)
        }

        /**
         * Every action goes into groupAction. The runnable is appended to sequenceAction after the
         * whole group.
         */
        fun <T : Actor> runActionsThen(target: T, runnable: Runnable?, vararg actions: Action) {
            // A ParallelAction ends when its longest child ends: children of 1.5 s and 0.5 s
            // finish together at 1.5 s.
            val groupAction = ParallelAction()!!
            val sequenceAction = SequenceAction()!!

            for (action in actions) {
                groupAction.addAction(action)
            }

            if (runnable != null) {
                sequenceAction.addAction(groupAction)
                sequenceAction.addAction(Actions.run(runnable))
                target.addAction(sequenceAction)
            } else {
                // Without a runnable no sequence is needed, and the group goes onto the actor on
                // its own.
                target.addAction(groupAction)
            }
        }
    }

}
