/*
 * Sets the name label's text and adds an avatar texture actor for the paired bot id, shows the
 * money and name labels, then slides the bot avatar 200 units up over half a second with swing-out
 * easing.
 */
package app.game.table

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class BotSlideUp(private val owner: MoneyTracker, private val screen: BoardAnimator) : Runnable {
    override fun run() {
        screen.nameLabel!!.let {
            val idName = it.name.toInt()
            // Ids above 6 map back to the first six, the others forward to the last six
            if (idName > 6) {
                it.setText(owner.botNameFor(idName - 6, screen))
                owner.textureAtlas.findRegion("bot" + (idName - 5))
                    .let(screen::addTextureActor)
            } else {
                // Example: id 3 gives the name for 9 and region bot10, one past the name index, as
                // the other branch also does.
                it.setText(owner.botNameFor(idName + 6, screen))
                owner.textureAtlas.findRegion("bot" + (idName + 7))
                    .let(screen::addTextureActor)
            }
        }
        screen.moneyLabel!!.setVisible(true)
        screen.nameLabel!!.setVisible(true)
        ActionRunner.runActionThen(
            screen.botAvatar!!,
            Actions.moveBy(0f, 200f, 0.5f, Interpolation.swingOut),
            null
        )
    }
}
