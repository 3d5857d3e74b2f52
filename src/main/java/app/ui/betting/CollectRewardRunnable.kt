/*
 * Runs after the start group shrinks and removes the start backdrop. When isSoundEnabled is set,
 * it tops up money and shows the chip selector; otherwise it calls listener.onStart.
 */
package app.ui.betting

import app.GMain
import app.config.GameConfig

class CollectRewardRunnable(val owner: ShowCollectRunnable) : Runnable {
    override fun run() {
        val screen = owner.owner.screen
        BettingStage.getStartBg(screen)!!.remove()
        if (screen.isSoundEnabled) {
            // A balance under 100000 is replaced, not added to, by the stored money_broken value,
            // which defaults to GameConfig.largeSum.
            if (screen.money < 100000) {
                val moneyLong = GMain.platform.getInt("money_broken", GameConfig.largeSum)
                screen.setMoney(moneyLong * 1L)
                screen.listener?.onTick(moneyLong * 1L)
                screen.persistMoney(moneyLong * 1L)
                BettingStage.getMoneyLabel(screen).setText("$" + GameConfig.formatMoney(moneyLong * 1L))
            }
            BettingStage.getChooseChip(screen)!!.setVisible(true)
            BettingStage.getChooseChip(screen)!!.setPosition(BettingStage.getChip10(screen)!!.getX() - 12f, BettingStage.getChip10(screen)!!.getY() - 12f)
            screen.timeout = 10000
        } else
            screen.listener!!.onStart()
    }
}
