/*
 * Second step of the gift popup's "no" path. It runs after giftNo's pulse and queues
 * RemoveGiftBgRunnable after the shrink.
 */
package app.ui.betting

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class CloseGiftRunnable(val owner: GiftNoListener) : Runnable {
    override fun run() {
        // Closes the gift popup without an ad by scaling it to zero, then removing giftBg.
        ActionRunner.runActionThen(owner.screen.giftGroup, Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), RemoveGiftBgRunnable(this))
    }
}
