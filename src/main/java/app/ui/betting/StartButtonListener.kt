/*
 * Handles the betting screen's start button. It reads the bet label, resets CardDeck, tracks a
 * click, and pulses btnStart. StartGameRunnable carries the label text forward until
 * OpenTableRunnable parses it.
 */
package app.ui.betting

import app.game.table.CardDeck
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class StartButtonListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // The label text is captured now, before the pulse delay.
        val roundText = screen.betLabel.text.toString()
        // roundText travels inside this runnable, so a label change during the pulse does not
        // change the round count used.
        val startGameRunnable = StartGameRunnable(this, roundText)
        // The deck resets on touch, ahead of the pulse and StartGameRunnable.
        CardDeck.reset()
        screen.tracker.track("click")
        screen.pulseButton(
            screen.btnStart,
            0.7f,
            0.7f,
            0.65f,
            0.65f,
            startGameRunnable
        )
        // This pulse shrinks to 0.7 and then 0.65, unlike the 1.1 growth of the popup buttons.
        return super.touchDown(event, x, y, pointer, button)
    }
}
