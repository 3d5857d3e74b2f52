// Stands in for the renamed libGDX build (scene2d.actions in c.a.a.i.a.a); each short name is handed on to real libGDX 1.12.1.
package c.a.a.i.a.a

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction

typealias f_2 = MoveToAction
typealias g = ParallelAction
typealias m = SequenceAction

/** libGDX Actions factories under their short names. */
object a_2 {
    fun a(duration: Float) = Actions.delay(duration)
    fun a(runnable: Runnable?) = Actions.run(runnable)
    fun a(first: Action?, second: Action?) = Actions.sequence(first, second)
    fun a(x: Float, y: Float, duration: Float, interpolation: Interpolation?) = Actions.moveBy(x, y, duration, interpolation)
    fun b(x: Float, y: Float, duration: Float, interpolation: Interpolation?) = Actions.moveTo(x, y, duration, interpolation)
    fun b(degrees: Float, duration: Float, interpolation: Interpolation?) = Actions.rotateBy(degrees, duration, interpolation)
    fun c(x: Float, y: Float, duration: Float, interpolation: Interpolation?) = Actions.scaleTo(x, y, duration, interpolation)
}
