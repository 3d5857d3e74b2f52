package app.game.table2

import app.stage.action.ActorFilters
import com.badlogic.gdx.scenes.scene2d.Actor

class BotFilterC (val controller: TableScene): ActorFilters.ActionFilter{
    override fun accept(delta: Float, bot: Actor): Boolean {
        // Routes to showBotCard rather than playBotCard, unlike the other two filters.
        return controller.showBotCard(delta, bot)
    }
}
