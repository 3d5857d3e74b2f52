/*
 * Rotates the second face-up tile card by 15 degrees, counterclockwise in scene2d, over half a
 * second, pivoting on its top centre.
 */
package app.game.table

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class TiltSecondCardRight(private val screen: BoardAnimator): Runnable {

    override fun run() {
        val bot = screen.listTileCardUp!![1]
        bot.image!!.setOrigin(bot.image!!.width / 2, bot.image!!.height)
        bot.image!!.addAction(Actions.rotateBy(15F, 0.5F, Interpolation.swingOut))
    }
}
