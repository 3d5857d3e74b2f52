// Stands in for the renamed libGDX build (graphics in c.a.a.e); each short name is handed on to real libGDX 1.12.1.
package c.a.a.e

import com.badlogic.gdx.graphics.Color

/** Color statics. */
object b_2 {
    val a: Color = Color.WHITE
    val c_4: Color = Color.GRAY
    val d: Color = Color.DARK_GRAY
}
