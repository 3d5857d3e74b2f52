package app.game.table2

import app.stage.action.ActorFilters
import com.badlogic.gdx.scenes.scene2d.Actor

class BotFilterB (val controller: TableScene): ActorFilters.ActionFilter{
    override fun accept(delta: Float, bot: Actor): Boolean {
        // This is the same delegation as BotFilterA; only BotFilterC routes to showBotCard.
        return controller.playBotCard(delta, bot)
    }
}
