/*
 * Opens the gift popup from the home screen. Clearing autoSpinAllowed first stops
 * idleAnimationTask from moving the star, and a click sound plays before the popup appears.
 */
package app.game.table2

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class GiftClickListener (val panel: HomeScreen): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Unlike the settings button, the gift popup opens at once with no pulse.
        panel.bettingStage.autoSpinAllowed = false
        panel.soundPlayer.play("click")
        panel.bettingStage.showGiftPopup(panel.stage)
        return super.touchDown(event, x, y, pointer, button)
    }
}
