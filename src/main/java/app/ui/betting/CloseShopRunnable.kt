package app.ui.betting

import c.a.a.*

/**
 * Closes the settings dialog at once, without the shrink ShowDismissRunnable uses.
 */
class CloseShopRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getSettingBg(screen)!!.O()
        BettingStage.getSettingsGroup(screen).c(false)
    }
}
