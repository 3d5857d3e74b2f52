package app.game.table2

import app.stage.action.BotActions
import c.a.a.i.a.b_2

class BotCheckCallback(val screen: TableScene) : BotActions.BotCheck {
    /**
     * Bot checks pass their arguments unchanged to the scene's playPlayerCard.
     */
    override fun check(speed: Float, bot: b_2): Boolean {
        return screen.playPlayerCard(speed, bot)
    }
}
