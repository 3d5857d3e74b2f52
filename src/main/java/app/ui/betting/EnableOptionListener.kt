/*
 * Handles a tap that turns the option on through the tracker after a click sound. It shows
 * musicOff in place of musicOn and slides the music circle to (220, 128) over 0.25 s with fastSlow
 * easing.
 */
package app.ui.betting

import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class EnableOptionListener(val screen: BettingStage) : InputListener() {
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        BettingStage.getTracker(screen).playSound("click")
        BettingStage.getTracker(screen).setOptionEnabled(true)
        BettingStage.getMusicOn(screen)!!.setVisible(false)
        BettingStage.getMusicOff(screen)!!.setVisible(true)
        // No callback follows the move; DisableOptionListener moves the same circle to x 310
        // instead.
        ActionRunner.runActionThen(BettingStage.getMusicCircle(screen)!!, Actions.moveTo(220f, 128f, 0.25f, Interpolation.fastSlow), null)
        return super.touchDown(event, x, y, pointer, button)
    }
}
