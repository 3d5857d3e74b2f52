/*
 * Lays one face image over its back's place and shrinks it to 0.9 over 0.25 s. DealAnimator runs
 * one of these per card in a landed hand.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class FitFaceToBackTask(
    private val board: DealAnimator,
    private val bot: BoardAnimator,
    private val index: Int,
    private val tile: Card
) : Runnable {
    override fun run() {
        val holder = bot.listTileCardUp!![index].image
        // setPosition without an alignment places the bottom-left corner, matching the corner of
        // the back.
        holder!!.setPosition(tile.image!!.getX(), tile.image!!.getY())
        val scaler = Actions.scaleTo(0.9f, 0.9f, 0.25f, Interpolation.smooth)
        // Only the task for the last index calls moveCard, after its action ends, so moveCard runs
        // once per hand.
        ActionRunner.runActionThen(bot.listTileCardUp!![index].image!!, scaler, Runnable {
            if (index == bot.listTileCardUp!!.size - 1) {
                DealAnimator.moveCard(board, bot)
            }
        })
    }
}
