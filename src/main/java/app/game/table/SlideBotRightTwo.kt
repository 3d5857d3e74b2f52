/*
 * Changes the seat to its paired bot, showing the new name and atlas image with both labels, then
 * slides the avatar 200 units to the right.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotRightTwo(private val board: MoneyTracker,
                       private val bot: BoardAnimator): Runnable {

    override fun run() {
        val idName = bot.lbName!!.name.toInt()
        if (idName > 6){
            bot.lbName!!.setText(board.botNameFor(idName - 6,bot))
            // The region number is one above the id passed to botNameFor, so id 7 gives name 1 and
            // bot2.
            val region = board.textureAtlas.findRegion("bot${(idName - 5)}")
            bot.addTextureActor(region)
        }else{
            bot.lbName!!.setText(board.botNameFor(idName + 6,bot))
            val region = board.textureAtlas.findRegion("bot${(idName + 7)}")
            bot.addTextureActor(region)
        }

        bot.moneyLabel!!.isVisible = true
        bot.lbName!!.isVisible = true
        ActionRunner.runActionThen(bot.botAvatar!!,
            Actions.moveBy(200F, 0F, 0.5F, Interpolation.swingOut), null)
    }

}
