package app.game.table2

import app.stage.action.ActionRunner

class PlayTrungCardAction(val owner: EatClickListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        // The eat and cup buttons are both hidden, so only one choice applies.
        screen.tableView!!.hideTrungCupButtons(screen.btnEat!!, screen.btnCup!!)
        // No top tile yet: the last tile becomes the top tile and the turn starts
        if(screen.topTile == null){
            screen.pendingTurn = 0
            screen.startTurn = 0
            screen.dealt = true
            screen.topTile = screen.lastTile
        }
        screen.trungBots!![0].animateMerge(screen.lastTile!!)
        // Wraps over trungBots, so a player alone in the trung sweep comes back to startTurn.
        screen.turn = (screen.turn + 1) % screen.trungBots!!.size
        screen.tableView!!.placeTile(screen.trungBots!![0], screen.lastTile!!, true)
        screen.soundPlayer.play("trung_card")

        // The turn resolves 0.5 s later, after the merge, counter and label updates.
        ActionRunner.runAfterDelay(screen.stage!!, 0.5f, TrungDoneRunnable(this))
    }
}
