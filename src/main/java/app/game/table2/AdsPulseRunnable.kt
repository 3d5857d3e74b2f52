/*
 * One half of the gift button's endless pulse: this shrinks the button, and pulseAdsTask grows it
 * back and schedules this runnable again.
 */
package app.game.table2

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class AdsPulseRunnable (val panel: HomeScreen): Runnable{
    override fun run() {
        // Shrinks adsButton to 0.95 over 0.5s, then BotShrinkRunnable calls pulseAdsTask.
        ActionRunner.runActionThen(panel.adsButton,
            Actions.scaleTo(0.95f, 0.95f, 0.5f, Interpolation.linear),
            BotShrinkRunnable(this))
    }
}
