/*
 * Removes the settings backdrop of the screen reached through its ShrinkSettingsRunnable owner.
 */
package app.ui.betting

class DismissRunnable(val owner: ShrinkSettingsRunnable) : Runnable {
    override fun run() {
        BettingStage.getSettingBg(owner.owner.screen)!!.remove()
    }
}
