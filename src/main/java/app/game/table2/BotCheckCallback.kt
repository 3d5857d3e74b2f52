package app.game.table2

import app.stage.action.BotActions
import com.badlogic.gdx.scenes.scene2d.Actor

class BotCheckCallback(val screen: TableScene) : BotActions.BotCheck {
    /**
     * Bot checks pass their arguments unchanged to the scene's playPlayerCard.
     */
    override fun check(speed: Float, bot: Actor): Boolean {
        return screen.playPlayerCard(speed, bot)
    }
}
