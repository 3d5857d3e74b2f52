/*
 * Replaces the seat's bot with its paired one, reveals its money and name labels, and lifts the
 * avatar 200 units up with swing-out easing in half a second.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotUpOne(private val board: MoneyTracker,
                    private val bot: BoardAnimator): Runnable {

    override fun run() {
        val idName = bot.lbName!!.name.toInt()
        // Ids 7 and above drop by 6 and lower ids rise by 6, so 6 becomes 12 with region bot13.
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
            Actions.moveBy(0F, 200F, 0.5F, Interpolation.swingOut), null)
    }
}
