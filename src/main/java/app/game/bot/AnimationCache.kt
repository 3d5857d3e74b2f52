/*
 * Builds the named frame sequences that AnimatedActor looks up by key, using regions from
 * GMain.atlas, which must be set when the companion creates the single shared instance.
 * loadAnimations must run before any lookup, and each call appends twelve more regions to every
 * array.
 */
package app.game.bot

import app.GMain
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.utils.Array

class AnimationCache {
    private val atlas : TextureAtlas = GMain.atlas

    val animations = HashMap<String, Array<TextureRegion>>()

    val playNowFrames = Array<TextureRegion>(12)
    val topButtonFrames = Array<TextureRegion>(12)
    val girlFrames = Array<TextureRegion>(12)

    fun loadAnimations() {
        // Play-now and top button regions are numbered 1 to 12, girl regions 0 to 11.
        for (i in 0..11) {
            playNowFrames.add(atlas.findRegion("btn_play_now${i + 1}"))
            topButtonFrames.add(atlas.findRegion("btn_top${i + 1}"))
            girlFrames.add(atlas.findRegion("girl_$i"))
        }

        animations["anim_btn_start"] = playNowFrames
        animations["anim_btn_top"] = topButtonFrames
        animations["anim_girl"] = girlFrames
    }

    companion object Companion {
        private val instance = AnimationCache()
        fun getInstance(): AnimationCache {
            return instance
        }
    }
}
