/*
 * Boots the game and holds its shared state. The host's platform is stored as soon as the object
 * is built. create then opens the saved values, resets the day's counters, builds the atlas and a
 * 1280×720 fit-viewport stage that takes input, loads fonts, particles, sounds, animations and the
 * deck, starts the music and shows the home scene. The companion fields are the globals the rest
 * of the game reads, so none except platform may be used before create has run.
 */
package app

import app.config.GameConfig
import app.game.bot.AnimationCache
import app.game.bot.SoundManager
import app.game.table.CardDeck
import app.game.table.ParticleAssets
import app.game.table2.HomeScreen
import app.platform.Platform
import app.stage.scene.BaseScene
import app.stage.scene.LayerManager
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.ScreenUtils
import com.badlogic.gdx.utils.viewport.FitViewport
import java.time.LocalDate

/**
 * The game's main class. The host hands in its platform and runs it.
 */
class GMain(platform: Platform) : ApplicationAdapter() {
    init {
        // Stored in the companion before the host calls create, so code run from create can
        // already reach it.
        Companion.platform = platform
    }

    override fun create() {
        prefs = GamePreferences(Gdx.app.getPreferences("card_table"))
        // Must follow the prefs assignment, since it reads and writes through prefs.
        resetDayCounters()
        // One atlas holds every region, so the three names share it.
        textureAtlas = TextureAtlas(Gdx.files.internal("atlas/game.atlas"))
        atlas = textureAtlas
        gameSkin = textureAtlas
        // The viewport keeps the 1280×720 world and scales it to the window. The stage must exist
        // before it is given input and handed to LayerManager.
        stage = Stage(FitViewport(screenWidth.toFloat(), screenHeight.toFloat()))
        Gdx.input.inputProcessor = stage
        LayerManager.init(stage!!)

        // Touching GameConfig loads its fonts.
        GameConfig.initSuffixes()
        ParticleAssets.load()
        SoundManager.getInstance().loadSounds()
        AnimationCache.getInstance().loadAnimations()
        CardDeck.initDeck()

        SoundManager.getInstance().playBackground()
        showScene(HomeScreen())
    }

    override fun resize(width: Int, height: Int) {
        // Passing true centres the camera, so the world stays centred after a resize.
        stage!!.viewport.update(width, height, true)
    }

    override fun render() {
        ScreenUtils.clear(0f, 0f, 0f, 1f)
        stage!!.act(Gdx.graphics.deltaTime)
        stage!!.draw()
    }

    override fun pause() {
        scene?.onPause()
    }

    override fun resume() {
        scene?.onResume()
    }

    // The round counters are kept per day, so they start again at 0 on a new day.
    private fun resetDayCounters() {
        val today = LocalDate.now().toString()
        // LocalDate.toString gives the ISO form, so any stored value other than today's date, a
        // missing one included, counts as a new day. flush runs only in that case.
        if (prefs.getString("currentDay") != today) {
            prefs.putString("currentDay", today)
            prefs.putInteger("totalRoundCurrentDay", 0)
            prefs.putInteger("winRoundCurrentDay", 0)
            prefs.flush()
        }
    }

    companion object {
        const val screenWidth = 1280
        const val screenHeight = 720

        lateinit var prefs: GamePreferences
        lateinit var platform: Platform
        lateinit var textureAtlas: TextureAtlas
        lateinit var atlas: TextureAtlas
        lateinit var gameSkin: TextureAtlas

        /**
         * Stays null until create. resize and render dereference it with !!, so they rely on
         * create having run first.
         */
        var stage: Stage? = null
        var scene: BaseScene? = null

        fun log(message: String) {
            Gdx.app.log("GMain", message)
        }

        // Empties the layers, then builds the new scene on them.
        fun showScene(newScene: BaseScene) {
            LayerManager.clear()
            scene = newScene
            newScene.create()
        }
    }
}

/**
 * The game's saved values: libGDX Preferences, with the counters read and written as getInt and
 * putInt.
 */
class GamePreferences(preferences: Preferences) : Preferences by preferences {
    fun getInt(key: String, defValue: Int): Int = getInteger(key, defValue)

    fun putInt(key: String, value: Int): Preferences = putInteger(key, value)
}
