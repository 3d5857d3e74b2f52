/*
 * Handles a tap on the largest chip. It hands 500000 and chip500 to the betting stage's tickArrow
 * and plays no sound here.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip500kListener (val screen: BettingStage): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        // Passes 500000 with chip500 and fires on every press, including repeated taps.
        screen.tickArrow(500000L, screen.chip500)
        return super.touchDown(event, x, y, pointer, button)
    }
}
