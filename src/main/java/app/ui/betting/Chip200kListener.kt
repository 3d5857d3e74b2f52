/*
 * Handles a tap on the 200k chip. It hands 200000 and chip200 to tickArrow and has no pulse or
 * sound of its own.
 */
package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener

class Chip200kListener (val screen: BettingStage): InputListener(){
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        screen.tickArrow(200000L, screen.chip200)
        // InputListener's default touchDown returns false, so no touchUp reaches this listener.
        return super.touchDown(event, x, y, pointer, button)
    }
}
