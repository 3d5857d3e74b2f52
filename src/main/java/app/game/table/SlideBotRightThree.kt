/*
 * Puts the paired bot's name and picture into this seat, shows the money and name labels, and
 * eases the avatar 200 units right over 0.5 seconds.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotRightThree(private val board: MoneyTracker,
                         private val bot: BoardAnimator): Runnable {

    override fun run() {
        // The id comes from the label's name, not its text.
        val idName = bot.lbName!!.name.toInt()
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
        // moveBy is relative, so running this again shifts the avatar a further 200 units.
        ActionRunner.runActionThen(bot.botAvatar!!,
            Actions.moveBy(200F, 0F, 0.5F, Interpolation.swingOut), null)
    }

}
