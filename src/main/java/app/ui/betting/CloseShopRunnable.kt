package app.ui.betting

/**
 * Closes the settings dialog at once, without the shrink ShrinkSettingsRunnable uses.
 */
class CloseShopRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getSettingBg(screen)!!.remove()
        BettingStage.getSettingsGroup(screen).setVisible(false)
    }
}
