/*
 * Re-enables the left arrow, then lowers the number in the bet label by one.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.Touchable

class DecreaseCountRunnable(val owner: DecreaseButtonListener) : Runnable {
    override fun run() {
        BettingStage.getArrowLeft(owner.screen)!!.setTouchable(Touchable.enabled)
        var bet = Integer.parseInt(BettingStage.getBetLabel(owner.screen).text.toString())
        // The floor is 2: a bet of 3 becomes 2, and a bet of 2 stays 2.
        if (bet > 2) {
            bet -= 1
            BettingStage.getBetLabel(owner.screen).setText(bet)
        }
    }
}
