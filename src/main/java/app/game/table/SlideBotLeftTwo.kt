/*
 * Replaces the bot shown in a seat with its paired bot, makes the money and name labels visible,
 * and slides the avatar 200 units left in 0.5 seconds.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotLeftTwo(private val board: MoneyTracker,
                      private val bot: BoardAnimator): Runnable {

    override fun run() {
        // The label's actor name holds the id and must parse as an Int, or toInt throws.
        val idName = bot.lbName!!.name.toInt()
        // Example: id 3 becomes name id 9 and region bot10.
        if (idName > 6){
            bot.lbName!!.setText(board.botNameFor(idName - 6,bot))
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
            Actions.moveBy(-200F, 0F, 0.5F, Interpolation.swingOut), null)
    }

}
