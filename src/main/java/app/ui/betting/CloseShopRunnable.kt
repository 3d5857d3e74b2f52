package app.ui.betting

/**
 * Closes the settings dialog after hideSettings has shrunk it.
 */
class CloseShopRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getSettingBg(screen)!!.remove()
        BettingStage.getSettingsGroup(screen).setVisible(false)
    }
}
