/*
 * Handles a tap on the start-no button by playing a click and pulsing the button. After the pulse,
 * ShowCollectRunnable shrinks the start group and then CollectRewardRunnable runs.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class CollectButtonListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        val hideDuration = ShowCollectRunnable(this)
        BettingStage.getTracker(screen).playSound("click")
        screen.pulseButton(BettingStage.getStartNo(screen)!!, 1.1f, 1.1f, 1f, 1f, hideDuration)
        return super.touchDown(event, x, y, pointer, button)
    }
}
