/*
 * Switches a bot seat to a different bot's name and picture, shows its labels, then slides the
 * avatar 200 units left over half a second with swing-out easing.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotLeftOne(private val board: MoneyTracker,
                      private val bot: BoardAnimator): Runnable {

    override fun run() {
        val idName = bot.lbName!!.name.toInt()
        // Ids above 6 step down by 6 and the rest step up by 6; the region is one past the new id,
        // so 8 gives name 2 and bot3.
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
