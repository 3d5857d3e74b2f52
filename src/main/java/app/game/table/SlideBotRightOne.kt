/*
 * Swaps a seat to its paired bot's name and image, reveals its labels and moves the avatar 200
 * units right with swing-out easing over half a second.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotRightOne(private val board: MoneyTracker,
                       private val bot: BoardAnimator): Runnable {

    override fun run() {
        val idName = bot.lbName!!.name.toInt()
        // Paired ids differ by 6: id 12 maps to name 6 and region bot7, and id 1 maps to name 7
        // and region bot8.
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
            Actions.moveBy(200F, 0F, 0.5F, Interpolation.swingOut), null)
    }
}
