/*
 * Table counterpart of the home settings callback, which reaches TableScene through its
 * SettingClickListener.
 */
package app.game.table2

class OpenSettingsRunnable(val owner: SettingClickListener) : Runnable {
    override fun run() {
        // This is the settings pulse callback, and it opens the settings panel.
        owner.screen.tableEffects.showSettings(owner.screen.stage!!)
    }
}
