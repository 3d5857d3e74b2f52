/*
 * Hides the outgame group, removes its backdrop and clears outgameShown, which CloseMenuRunnable
 * leaves unchanged.
 */
package app.ui.betting

class HideDialogRunnable(val hideAction: HideAnimationRunnable) : Runnable {
    override fun run() {
        val screen = hideAction.owner.screen
        BettingStage.getOutgameGroup(screen).setVisible(false)
        BettingStage.getOutgameBg(screen)!!.remove()
        screen.setOutgameShown(false)
    }
}
