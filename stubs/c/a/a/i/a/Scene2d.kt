// Stands in for the renamed libGDX build (scene2d classes in c.a.a.i.a); each short name is handed on to real libGDX 1.12.1.
package c.a.a.i.a

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable

typealias a_2 = Action
typealias b_2 = Actor
typealias e_2 = Group
typealias f_2 = InputEvent
typealias j = Touchable

/** InputListener whose touchDown is written under its short name `a`. */
open class h : InputListener() {
    open fun a(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean =
        super.touchDown(event, x, y, pointer, button)

    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean =
        a(event, x, y, pointer, button)
}
