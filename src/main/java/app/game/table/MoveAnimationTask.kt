package app.game.table

import app.stage.action.ActionRunner
import c.a.a.*
import c.a.a.g.r
import c.a.a.i.a.a.a_2

class MoveAnimationTask(
    private val board: DealAnimator,
    private val bot: BoardAnimator,
    private val index: Int,
    private val tile: BotActor
) : Runnable {
    override fun run() {
        val holder = bot.listTileCardUp!![index].image
        holder!!.c(tile.image!!.K(), tile.image!!.L())
        val scaler = a_2.c(0.9f, 0.9f, 0.25f, r.b)
        // Only the task for the last index calls moveCard, after its action ends, so moveCard runs
        // once per hand.
        ActionRunner.runActionThen(bot.listTileCardUp!![index].image!!, scaler, Runnable {
            if (index == bot.listTileCardUp!!.size - 1) {
                DealAnimator.moveCard(board, bot)
            }
        })
    }
}
