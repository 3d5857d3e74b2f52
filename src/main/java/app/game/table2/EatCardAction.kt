/*
 * Carries out the eat choice from a CupClickListener: hides the trung and cup buttons, greys the
 * old top tile, and hands the last tile to the first trung bot as the new top tile.
 */
package app.game.table2

import app.stage.action.ActionRunner
import com.badlogic.gdx.graphics.Color

class EatCardAction(val owner: CupClickListener) : Runnable {
    override fun run() {
        val screen = owner.screen
        screen.tableView!!.hideTrungCupButtons(screen.btnEat!!, screen.btnCup!!)
        val tile = screen.topTile
        tile!!.image!!.setColor(Color.GRAY)
        screen.pendingTurn = 0
        screen.topTile = screen.lastTile
        screen.trungBots!![0].animateMerge(screen.lastTile!!)
        screen.turn = screen.turn + 1
        screen.tableView!!.placeWinningTile(screen.trungBots!![0], screen.lastTile!!, true)
        screen.moneyTracker.markLeader(screen.trungBots!![0], screen.trungBots!!)
        screen.soundPlayer.play("eat_card")

        // resolveTurn runs 0.5 s later through EatDoneRunnable, after the merge, placement and
        // sound have started.
        ActionRunner.runAfterDelay(screen.stage!!, 0.5f, EatDoneRunnable(this))
    }
}
