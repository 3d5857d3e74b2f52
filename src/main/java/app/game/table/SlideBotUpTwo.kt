/*
 * Loads the paired bot's name and image into this seat, makes both labels visible, then raises the
 * avatar 200 units over 0.5 seconds.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class SlideBotUpTwo(private val board: MoneyTracker,
                    private val bot: BoardAnimator): Runnable {

    override fun run() {
        // A label name that isn't an integer makes toInt throw before anything changes.
        val idName = bot.lbName!!.name.toInt()
        // Example: id 9 gives name id 3 and region bot4.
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
