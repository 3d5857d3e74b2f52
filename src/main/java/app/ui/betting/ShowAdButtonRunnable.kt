package app.ui.betting

import app.stage.action.Actions
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions as GdxActions

class ShowAdButtonRunnable(val owner: ShopItemClickListener) : Runnable {
    override fun run() {
        // Closes the gift popup without an ad by scaling it to zero, then removing giftBg.
        Actions.runActionThen(owner.screen.giftGroup, GdxActions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), HideAdButtonRunnable(this))
    }
}
