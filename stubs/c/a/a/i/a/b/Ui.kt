// Stands in for the renamed libGDX build (scene2d.ui in c.a.a.i.a.b); each short name is handed on to real libGDX 1.12.1.
package c.a.a.i.a.b

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label

typealias d_2 = Image

/** Label; a class rather than a typealias so that its style can be named `g.a_2`. */
open class g(text: CharSequence?, style: g.a_2) : Label(text, style) {
    /** Label.LabelStyle. */
    open class a_2(font: BitmapFont?, color: Color?) : Label.LabelStyle(font, color)
}
