/*
 * Callback at the end of the girl's rise that starts the idle loop again.
 */
package app.game.table2

class GirlIdleRunnable (val step: GirlRiseRunnable): Runnable {
    override fun run() {
        // Runs after the girl's move finishes and hands control back to idleAnimationTask.
        step.panel.idleAnimationTask()
    }
}
