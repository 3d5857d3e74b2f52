/*
 * Handles a touch on the watch-ad button by tracking a click and pulsing giftYes. It passes a
 * ShowRewardAdRunnable to pulseButton to run afterwards.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class WatchAdClickListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        val showRewardRunnable = ShowRewardAdRunnable(this)
        screen.tracker.track("click")
        screen.pulseButton(
            screen.giftYes,
            1.1f,
            1.1f,
            1f,
            1f,
            showRewardRunnable
        )
        // The base InputListener returns false, so this listener gets no further events for this
        // touch.
        return super.touchDown(event, x, y, pointer, button)
    }
}
