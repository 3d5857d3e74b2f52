package app.stage.action

import c.a.a.*
import c.a.a.i.a.a.a_2
import c.a.a.i.a.a.g
import c.a.a.i.a.a.m
import c.a.a.i.a.b_2
import c.a.a.i.a.e_2

class ActionRunner {
    companion object Companion {
        /**
         * callback is wrapped after the delay action in one a_2.a call and handed to stage.
         */
        fun runAfterDelay(stage: e_2, delay: Float, callback: Runnable) {
            stage.a(a_2.a(a_2.a(delay), a_2.a(callback)))
        }

        /**
         * Actions are appended in the order given and the runnable last. With no actions, only the
         * runnable is appended.
         */
        fun <T : b_2> runSequence(target: T, runnable: Runnable?, vararg actions: c.a.a.i.a.a_2) {
            val sequenceAction = m()!!

            for (action in actions) {
                sequenceAction.a(action)
            }

            if (runnable != null) {
                sequenceAction.a(a_2.a(runnable))
            }

            target.a(sequenceAction)
        }

        fun <T : b_2> runActionThen(target: T, action: c.a.a.i.a.a_2, runnable: Runnable?) {
            val sequenceAction = m()!!
            sequenceAction.a(action)

            if (runnable != null) {
                sequenceAction.a(a_2.a(runnable))
            }

            target.a(sequenceAction)
        }

        /**
         * Every action goes into groupAction. The runnable is appended to sequenceAction after the
         * whole group.
         */
        fun <T : b_2> runActionsThen(target: T, runnable: Runnable?, vararg actions: c.a.a.i.a.a_2) {
            val groupAction = g()!!
            val sequenceAction = m()!!

            for (action in actions) {
                groupAction.a(action)
            }

            if (runnable != null) {
                sequenceAction.a(groupAction)
                sequenceAction.a(a_2.a(runnable))
                target.a(sequenceAction)
            } else {
                target.a(groupAction)
            }
        }
    }

}
