/*
 * Two createImage overloads that look up an atlas region by name. The second also takes the index
 * that the region was packed with.
 */
package app.stage.util

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.ui.Image

/**
 * Makes an Image sized to an atlas region. The region must exist in the atlas.
 */
object GUI {
    fun createImage(atlas: TextureAtlas, name: String): Image {
        // findRegion returns null for a name the atlas lacks.
        return Image(atlas.findRegion(name))
    }

    // For a region packed under a name with an index, such as "chip" 10.
    fun createImage(atlas: TextureAtlas, name: String, index: Int): Image {
        return Image(atlas.findRegion(name, index))
    }
}
