package app.game.table2

import app.stage.action.ActorFilters
import com.badlogic.gdx.scenes.scene2d.Actor

class BotFilterA(val controller: TableScene) : ActorFilters.ActionFilter {
    override fun accept(delta: Float, bot: Actor): Boolean {
        // Delegates to playBotCard and passes the returned Boolean straight back.
        return controller.playBotCard(delta, bot)
    }
}
