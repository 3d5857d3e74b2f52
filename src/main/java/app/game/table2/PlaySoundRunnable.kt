/*
 * Passed to showRoundLabel; when run, schedules CancelTaskRunnable 0.5 s later.
 */
package app.game.table2

import app.stage.action.ActionRunner

class PlaySoundRunnable(val owner: EndTurnAction) : Runnable {
    override fun run() {
        ActionRunner.runAfterDelay(owner.owner.screen.stage!!, 0.5f, CancelTaskRunnable(this))
    }
}
