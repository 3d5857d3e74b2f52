/*
 * Starts a new round from the new-game button: hides the button, disables the exit button, resets
 * the round, then shows the round label with a callback that later restarts the dealer.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.Touchable

class EndTurnAction(val owner: NewGameClickListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        screen.soundPlayer.play("click")
        screen.roundWon = false
        screen.btnNewGame!!.setVisible(false)
        screen.btnOutGame!!.setTouchable(Touchable.disabled)
        screen.resetRound()
        screen.tableView!!.showRoundLabel(screen.stage!!, screen.roundCounter, screen.messageLabel!!, screen.fxNewRound!!, PlaySoundRunnable(this))
    }
}
