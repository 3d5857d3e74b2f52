/*
 * Handles a home screen button whose tap plays a click and asks GMain.platform for an
 * interstitial. In the tests the call is recorded as showInterstitial by RecordingPlatform.
 */
package app.game.table2

import app.GMain
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class TopClickListener (val panel: HomeScreen): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        panel.soundPlayer.play("click")
        // Shows an interstitial on every touch, and this listener leaves autoSpinAllowed
        // unchanged.
        GMain.platform.showInterstitial()
        return super.touchDown(event, x, y, pointer, button)
    }
}
