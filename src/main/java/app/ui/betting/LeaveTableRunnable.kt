/*
 * Last step of the leave chain. It hides the outgame group, removes its background and clears the
 * shown flag. It then makes outgameYes touchable again and calls listener.onStart.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.Touchable

class LeaveTableRunnable(val owner: LeaveShrinkRunnable) : Runnable {
    override fun run() {
        owner.button.screen.outgameGroup.isVisible = false
        owner.button.screen.outgameBg.remove()
        owner.button.screen.setOutgameShown(false)
        // This undoes the disable done at tap time, so the "yes" button responds again the next
        // time the popup appears.
        BettingStage.getOutgameYes(owner.button.screen)!!.setTouchable(Touchable.enabled)
        // The listener must be set by now, since the !! throws if it is null.
        owner.button.screen.listener!!.onStart()
    }
}
