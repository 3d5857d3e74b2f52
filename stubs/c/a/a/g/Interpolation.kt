// Stands in for the renamed libGDX build (math in c.a.a.g); each short name is handed on to real libGDX 1.12.1.
package c.a.a.g

import com.badlogic.gdx.math.Interpolation

/** Interpolation statics. */
object r {
    val a: Interpolation = Interpolation.linear
    val b: Interpolation = Interpolation.smooth
    val j: Interpolation = Interpolation.fastSlow
    val O: Interpolation = Interpolation.swingOut
}
