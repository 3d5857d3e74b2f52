package app.ui.betting

/**
 * Closes the outgame dialog at once, with no shrink, unlike HideDialogRunnable.
 */
class CloseOutgameRunnable(val screen: BettingStage) : Runnable {
    override fun run() {
        BettingStage.getOutgameBg(screen)!!.remove()
        BettingStage.getOutgameGroup(screen).setVisible(false)
    }
}
