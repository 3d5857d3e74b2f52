package app.game.table2

import c.a.a.*
import c.a.a.i.a.j

class EndTurnAction(val owner: EndTurnListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        screen.soundPlayer.play("click")
        // The won flag is cleared first, so the leave button shows the popup again.
        screen.roundWon = false
        screen.btnNewGame!!.c(false)
        screen.btnOutGame!!.a(j.disabled)
        screen.resetRound()
        screen.tableView!!.showRoundLabel(screen.stage!!, screen.roundCounter, screen.messageLabel!!, screen.fxNewRound!!, PlaySoundRunnable(this))
    }
}
