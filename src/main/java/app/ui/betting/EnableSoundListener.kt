/*
 * Handles a tap that turns the sound_bg sound on through the tracker after a click sound. It shows
 * soundOn in place of soundOff and slides the sound circle to (310, 213) over 0.25 s with fastSlow
 * easing.
 */
package app.ui.betting

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class EnableSoundListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        BettingStage.getTracker(screen).playSound("click")
        BettingStage.getTracker(screen).setSoundEnabled("sound_bg", true)
        BettingStage.getSoundOff(screen)!!.setVisible(false)
        BettingStage.getSoundOn(screen)!!.setVisible(true)
        // No callback follows the move; DisableSoundListener moves the same circle to x 220
        // instead.
        ActionRunner.runActionThen(BettingStage.getSoundCircle(screen)!!, Actions.moveTo(310f, 213f, 0.25f, Interpolation.fastSlow), null)
        return super.touchDown(event, x, y, pointer, button)
    }
}
