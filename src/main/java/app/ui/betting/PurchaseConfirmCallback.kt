/*
 * Receives the platform's answer to the request made in PlatformCheckRunnable. A false result does
 * nothing; a true result shrinks the start group away and credits screen.maxMoney.
 */
package app.ui.betting

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import app.GMain
import app.config.GameConfig
import app.stage.action.ActionRunner
import app.platform.Platform

class PurchaseConfirmCallback(val owner: PlatformCheckRunnable) : Platform.Callback {
    override fun onResult(booleanResult: Boolean) {
        if (booleanResult) {
            val screen = owner.owner.screen
            ActionRunner.runActionThen(BettingStage.getStartGroup(screen),
                    Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear), HideStageRunnable(this))
            if (screen.isSoundEnabled) {
                // The credit is added to the saved myMoney preference, not to screen.money. For
                // example, 5000 saved plus a maxMoney of 2000 gives 7000, which is shown, sent,
                // set and saved.
                val currentMoney = GMain.prefs.getLong("myMoney")
                val moneyLong = currentMoney + screen.maxMoney.toLong()
                BettingStage.getMoneyLabel(screen).setText("$" + GameConfig.formatMoney(moneyLong))
                screen.listener?.onTick(moneyLong)
                screen.setMoney(moneyLong)
                screen.persistMoney(moneyLong)
            }else{
                // When isSoundEnabled is not set, maxMoney alone is saved and sent, so it replaces
                // the saved balance instead of adding to it.
                val maxMoney = screen.maxMoney.toLong()
                screen.persistMoney(maxMoney)
                screen.listener!!.onTick(maxMoney)
            }
        }
    }
}
