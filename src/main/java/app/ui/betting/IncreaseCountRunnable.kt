/*
 * Re-enables the right arrow, then raises the number in the bet label by one.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.Touchable

class IncreaseCountRunnable(val owner: IncreaseButtonListener) : Runnable {
    override fun run() {
        BettingStage.getArrowRight(owner.screen)!!.setTouchable(Touchable.enabled)
        var bet = Integer.parseInt(BettingStage.getBetLabel(owner.screen).text.toString())
        // The ceiling is 6: a bet of 5 becomes 6, and a bet of 6 stays 6.
        if (bet < 6) {
            bet += 1
            BettingStage.getBetLabel(owner.screen).setText(bet)
        }
    }
}
