package app.game.bot

import app.GMain
import c.a.a.*
import c.a.a.e.a.q
import c.a.a.e.a.r
import c.a.a.j.a_2

class AnimationCache {
    /**
     * Read at construction. The eager instance below needs GMain.atlas set before the companion is
     * first used.
     */
    private val atlas : q = GMain.atlas

    val animations = HashMap<String, a_2<r>>()

    val playNowFrames = a_2<r>(12)
    val topButtonFrames = a_2<r>(12)
    val girlFrames = a_2<r>(12)

    /**
     * Repeated calls grow the lists again. Until this runs, animations has no entries.
     */
    fun loadAnimations() {
        for (i in 0..11) {
            // btn_ names count 1..12 while girl_ names count 0..11.
            playNowFrames.add(atlas.b("btn_play_now${i + 1}"))
            topButtonFrames.add(atlas.b("btn_top${i + 1}"))
            girlFrames.add(atlas.b("girl_$i"))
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
