package app.ui.betting

import c.a.a.*

class HideDialogRunnable(val hideAction: HideAnimationRunnable) : Runnable {
    override fun run() {
        val screen = hideAction.owner.screen
        BettingStage.getOutgameGroup(screen).c(false)
        BettingStage.getOutgameBg(screen)!!.O()
        // Cleared only after the shrink ends, so the dialog counts as shown until then.
        screen.setOutgameShown(false)
    }
}
