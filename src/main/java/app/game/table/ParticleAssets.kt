/*
 * Loads a fixed set of particle effects once and exposes them to the rest of the game through two
 * shared maps keyed by the same string names. Calling load() hands off to the private loader,
 * which rebuilds both maps. For each effect it parses a .p file and stores the parsed effect in pe
 * and a pool built from it in pep. Code that reads pe or pep before load() runs finds them empty,
 * so load() must come first.
 */
package app.game.table

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import java.util.HashMap

object ParticleAssets {
    /**
     * The only instance of the loader; load() below is the sole path into it.
     */
    private val loader: ParticleLoader = ParticleLoader()

    /**
     * These handles are created when the object is first accessed, so Gdx.files must already be
     * initialised before anything touches ParticleAssets, even a read of pe or pep.
     */
    private val winParticle: FileHandle = Gdx.files.internal("particles/win/win.p")
    private val testParticle: FileHandle = Gdx.files.internal("particles/test/test.p")
    private val newRoundParticle: FileHandle = Gdx.files.internal("particles/newRound/new_round.p")

    private val pbgWinParticle: FileHandle = Gdx.files.internal("particles/special_win/pbg_win/pbg_win.p")
    private val thangTungParticle: FileHandle = Gdx.files.internal("particles/special_win/thang_tung/tung.p")
    private val thangTrangParticle: FileHandle = Gdx.files.internal("particles/special_win/thang_trang/trang.p")

    private val fireworkParticle: FileHandle = Gdx.files.internal("particles/firework/firework.p")
    private val uiStartGameParticle: FileHandle = Gdx.files.internal("particles/ui_button_start_game/ui_star_start_game.p")
    private val uiRankingParticle: FileHandle = Gdx.files.internal("particles/ui_button_ranking/ui_star_ranking.p")

    /**
     * One pool per effect name, filled only by load(); pools hand out copies of the matching
     * template in pe.
     */
    var pep: HashMap<String, ParticleEffectPool> = HashMap()

    /**
     * Template effects as parsed from disk, keyed by the same names as pep.
     */
    var pe: HashMap<String, ParticleEffect> = HashMap()

    fun load() {
        loader.load()
    }

    private class ParticleLoader {
        /**
         * Neither property has its own storage: both read and write straight through to the
         * object's pe and pep fields.
         */
        var emitters: HashMap<String, ParticleEffect>
            get() = ParticleAssets.pe
            set(value) {
                ParticleAssets.pe = value
            }

        var emitterInfos: HashMap<String, ParticleEffectPool>
            get() = ParticleAssets.pep
            set(value) {
                ParticleAssets.pep = value
            }

        fun load() {
            // Fresh maps replace the old ones, so a caller that kept a reference to an earlier map
            // still sees the earlier contents.
            emitterInfos = HashMap()
            emitters = HashMap()

            val winAttachment = ParticleEffect()
            // The second argument is the images directory, the folder holding the .p file, so
            // image names inside the file are resolved from there.
            winAttachment.load(ParticleAssets.winParticle, Gdx.files.internal("particles/win"))
            emitters["win"] = winAttachment
            // Pool starts with no cached instances and keeps at most 100 freed effects for reuse.
            emitterInfos["win"] = ParticleEffectPool(winAttachment, 0, 100)

            val newRoundEmitter = ParticleEffect()
            newRoundEmitter.load(ParticleAssets.newRoundParticle, Gdx.files.internal("particles/newRound"))
            emitters["new_round"] = newRoundEmitter
            emitterInfos["new_round"] = ParticleEffectPool(newRoundEmitter, 0, 100)

            val pbgWinEmitter = ParticleEffect()
            pbgWinEmitter.load(ParticleAssets.pbgWinParticle, Gdx.files.internal("particles/special_win/pbg_win"))
            emitters["pbg_win"] = pbgWinEmitter
            emitterInfos["pbg_win"] = ParticleEffectPool(pbgWinEmitter, 0, 100)

            val thangTungEmitter = ParticleEffect()
            thangTungEmitter.load(ParticleAssets.thangTungParticle, Gdx.files.internal("particles/special_win/thang_tung"))
            emitters["thang_tung"] = thangTungEmitter
            emitterInfos["thang_tung"] = ParticleEffectPool(thangTungEmitter, 0, 100)

            val thangTrangEmitter = ParticleEffect()
            thangTrangEmitter.load(ParticleAssets.thangTrangParticle, Gdx.files.internal("particles/special_win/thang_trang"))
            emitters["thang_trang"] = thangTrangEmitter
            emitterInfos["thang_trang"] = ParticleEffectPool(thangTrangEmitter, 0, 100)

            val fireworkEmitter = ParticleEffect()
            fireworkEmitter.load(ParticleAssets.fireworkParticle, Gdx.files.internal("particles/firework"))
            // The key is "fire_work" with an underscore, so lookups must use that exact spelling.
            emitters["fire_work"] = fireworkEmitter
            emitterInfos["fire_work"] = ParticleEffectPool(fireworkEmitter, 0, 100)

            val uiStartGame = ParticleEffect()
            uiStartGame.load(ParticleAssets.uiStartGameParticle, Gdx.files.internal("particles/ui_button_start_game"))
            emitters["ui_button_start_game"] = uiStartGame
            emitterInfos["ui_button_start_game"] = ParticleEffectPool(uiStartGame, 0, 100)

            val uiRanking = ParticleEffect()
            uiRanking.load(ParticleAssets.uiRankingParticle, Gdx.files.internal("particles/ui_button_ranking"))
            emitters["ui_button_ranking"] = uiRanking
            emitterInfos["ui_button_ranking"] = ParticleEffectPool(uiRanking, 0, 100)
        }
    }
}
