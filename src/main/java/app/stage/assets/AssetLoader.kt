/*
 * Loads a BitmapFont from the internal fonts folder. name includes the extension, so "main.fnt"
 * reads fonts/main.fnt.
 */
package app.stage.assets

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.BitmapFont

object AssetLoader {
    // Fonts live in the fonts folder, each .fnt beside its page images.
    fun loadFont(name: String): BitmapFont {
        return BitmapFont(Gdx.files.internal("fonts/$name"))
    }
}
