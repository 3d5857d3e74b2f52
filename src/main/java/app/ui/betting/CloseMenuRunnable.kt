package app.ui.betting

/**
 * Closes the outgame dialog after its shrink. Unlike HideDialogRunnable, it leaves outgameShown
 * as it is.
 */
class CloseMenuRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getOutgameBg(screen)!!.remove()
        BettingStage.getOutgameGroup(screen).setVisible(false)
    }
}
