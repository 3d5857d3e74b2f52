/*
 * Pulse callback for HomeSettingClickListener, which reaches the HomeScreen through the listener's
 * panel.
 */
package app.game.table2

class OpenHomeSettingsRunnable (val listener: HomeSettingClickListener): Runnable {
    override fun run() {
        // Settings open from here via the pulse callback, not on touch.
        listener.panel.bettingStage.showSettings(listener.panel.stage)
    }
}
