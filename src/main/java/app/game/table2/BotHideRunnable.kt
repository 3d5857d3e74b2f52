package app.game.table2

class BotHideRunnable (val listener: BotShowClickListener): Runnable {
    override fun run() {
        // Settings open from here via the pulse callback, not on touch.
        listener.panel.services.showSettings(listener.panel.stage)
    }
}
