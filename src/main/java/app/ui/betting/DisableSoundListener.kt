/*
 * Handles a tap that turns the sound_bg sound off through the tracker after a click sound. It
 * shows soundOff in place of soundOn and slides the sound circle to (220, 213) over 0.25 s with
 * fastSlow easing.
 */
package app.ui.betting

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class DisableSoundListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        BettingStage.getTracker(screen).playSound("click")
        BettingStage.getTracker(screen).setSoundEnabled("sound_bg", false)
        BettingStage.getSoundOn(screen)!!.setVisible(false)
        BettingStage.getSoundOff(screen)!!.setVisible(true)
        // No callback follows the move; EnableSoundListener moves the same circle to x 310
        // instead.
        ActionRunner.runActionThen(BettingStage.getSoundCircle(screen)!!, Actions.moveTo(220f, 213f, 0.25f, Interpolation.fastSlow), null)
        return super.touchDown(event, x, y, pointer, button)
    }
}
