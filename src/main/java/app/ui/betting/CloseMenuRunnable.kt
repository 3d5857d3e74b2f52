package app.ui.betting

import c.a.a.*

/**
 * Closes the outgame dialog at once, with no shrink, unlike HideDialogRunnable.
 */
class CloseMenuRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getOutgameBg(screen)!!.O()
        BettingStage.getOutgameGroup(screen).c(false)
    }
}
