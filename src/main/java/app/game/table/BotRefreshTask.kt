/*
 * Runnable that swaps a bot to the id six away, relabels it, picks its avatar region from the
 * owner's atlas, shows its labels and slides the avatar 200 units left.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class BotRefreshTask(private val owner: MoneyTracker, private val bot: BoardAnimator) : Runnable{
    override fun run() {
        // Swaps the bot for its counterpart in the other half of the roster
        var id = Integer.parseInt(bot.nameLabel!!.name)
        // Ids above 5 drop by six and others rise by six, so 8 becomes 2 and 3 becomes 9.
        if (id > 5) {
            id -= 6
            bot.nameLabel!!.setText(owner.botNameFor(id, bot))
            // Region names are one above the shifted id, so id 2 loads region bot3.
            id += 1
            bot.avatarRegion = owner.textureAtlas.findRegion("bot$id")
        }
        else {
            id += 6
            bot.nameLabel!!.setText(owner.botNameFor(id, bot))
            id += 1
            bot.avatarRegion = owner.textureAtlas.findRegion("bot$id")
        }
        bot.moneyLabel!!.isVisible = true
        bot.nameLabel!!.isVisible = true
        ActionRunner.runActionThen(
            bot.botAvatar!!,
            Actions.moveBy(-200f, 0f, 0.5f, Interpolation.swingOut),
            null
        )
    }
}
