/*
 * Calls pulseAdsTask on the panel held by the given AdsPulseRunnable.
 */
package app.game.table2

class BotShrinkRunnable (val step: AdsPulseRunnable): Runnable{
    override fun run() {
        step.panel.pulseAdsTask()
    }
}
