/*
 * Handles a rewarded-ad result. On success it shrinks giftGroup to zero over 0.25 s, after which
 * HideButtonRunnable removes giftBg, and it adds the reward to the stored balance and pushes the
 * new total to storage, the label, the listener and the screen.
 */
package app.ui.betting

import app.GMain
import app.config.GameConfig
import app.platform.Platform
import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class RewardAdCallback(val owner: ShowRewardAdRunnable) : Platform.RewardCallback {
    override fun onResult(rewarded: Boolean) {
        // A declined or failed ad changes neither money nor the gift button.
        if (rewarded) {
            ActionRunner.runActionThen(owner.owner.screen.giftGroup, Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), HideButtonRunnable(this))

            // Reward amount comes from remote config, with a local default
            val reward = GMain.platform.getRemoteInt("money_videorewarded", GameConfig.largeSum)
            // For example, a stored 1000 plus a 500 reward gives 1500; a missing key reads as 0.
            val newMoney = GMain.prefs.getLong("myMoney") + reward
            owner.owner.screen.persistMoney(newMoney)
            owner.owner.screen.moneyLabel.setText("$" + GameConfig.formatMoney(newMoney))
            owner.owner.screen.listener?.onTick(newMoney)
            owner.owner.screen.setMoney(newMoney)
        }
    }
}
