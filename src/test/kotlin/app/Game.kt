/*
 * Test harness that boots GMain once per JVM and then drives it per test. start sets every Gdx
 * global GMain needs before creating it. home resets the saved balance and the recorded calls and
 * shows a home screen. table goes on to tap through betting to a TableScene. run and runUntil
 * advance the stage in fixed frames, and tap presses and releases at an actor's centre.
 */
package app

import app.game.table2.HomeScreen
import app.game.table2.TableScene
import app.ui.betting.BettingStage
import app.platform.DesktopPlatform
import app.platform.Platform
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import java.nio.IntBuffer

/**
 * Starts the game once per test JVM on libGDX's headless backend, with a mocked GL (shaders and
 * textures "load") and mocked audio whose clips a test can verify, then drives it the way a player
 * would: frames of the stage, and taps at an actor's place on the screen.
 */
object Game {
    /**
     * Shared by every test. home clears calls, so each test sees only the calls made since its own
     * home screen.
     */
    val platform = RecordingPlatform()
    /**
     * Keyed by the music file's path. It fills as the game creates music and is never cleared,
     * since start runs only once.
     */
    val music = HashMap<String, Music>()
    /**
     * Stays null until start runs, and home uses it as a guard so the game is started only once.
     */
    private var main: GMain? = null

    /** Shows a fresh home screen with the given saved balance, starting the game first if needed. */
    fun home(money: Long): HomeScreen {
        if (main == null) start()
        // Clearing all prefs first keeps one test's saved keys from leaking into the next.
        GMain.prefs.clear()
        GMain.prefs.putLong("myMoney", money)
        GMain.prefs.flush()
        platform.calls.clear()
        GMain.showScene(HomeScreen())
        // The cast throws a ClassCastException if GMain.scene is not a HomeScreen after showScene.
        return GMain.scene as HomeScreen
    }

    /** Home start button, a chip, the seat arrows, btn_start: returns the table it opens. */
    fun table(money: Long, chip: (BettingStage) -> Actor = { BettingStage.getChip10(it)!! }, seats: Int = 4): TableScene {
        tap(home(money).startButton)
        // Gives the betting screen a second of frames to appear before the chip is tapped.
        run(1f)
        val s = BettingStage.getInstance()
        tap(chip(s))
        run(0.3f)
        // Makes four passes. Each reads the label again and taps at most one arrow toward seats.
        // With the label at 2 and seats 4, the early passes tap the right arrow, and once it reads
        // 4 the rest tap nothing.
        repeat(4) {
            // toInt throws a NumberFormatException if the label is not a whole number.
            val shown = s.betLabel.text.toString().toInt()
            if (shown != seats) tap(if (shown < seats) BettingStage.getArrowRight(s)!! else BettingStage.getArrowLeft(s)!!)
            run(0.3f)
        }
        tap(s.btnStart)
        // Fails with an IllegalStateException if no TableScene is shown within five seconds of
        // frames.
        runUntil(5f) { GMain.scene is TableScene }
        return GMain.scene as TableScene
    }

    fun start(): GMain {
        // The application listener is an empty adapter, so frames advance only when run and
        // runUntil call stage.act.
        HeadlessApplication(object : ApplicationAdapter() {}, HeadlessApplicationConfiguration().apply {
            updatesPerSecond = -1
            preferencesDirectory = ".prefs/card-table-test/"
        })
        // The headless screen has no size; a tap's screen y is flipped against this height.
        Gdx.graphics = object : MockGraphics() {
            override fun getWidth() = GMain.screenWidth
            override fun getHeight() = GMain.screenHeight
        }
        // The shader and program creation calls return handle 1 rather than the mock's default of
        // 0.
        val gl = mock(GL20::class.java)
        `when`(gl.glCreateShader(anyInt())).thenReturn(1)
        `when`(gl.glCreateProgram()).thenReturn(1)
        // Writes 1 into the status buffer for every shader query, which reads as a successful
        // compile.
        doAnswer { (it.arguments[2] as IntBuffer).put(0, 1); null }
            .`when`(gl).glGetShaderiv(anyInt(), anyInt(), any())
        // Writes 1 only for the link status query, so programs link, and writes 0 for every other
        // parameter.
        doAnswer { (it.arguments[2] as IntBuffer).put(0, if (it.arguments[1] == GL20.GL_LINK_STATUS) 1 else 0); null }
            .`when`(gl).glGetProgramiv(anyInt(), anyInt(), any())
        Gdx.gl = gl
        Gdx.gl20 = gl
        val audio = mock(Audio::class.java)
        // Each newMusic call gets a fresh mock Music, stored under its file path so a test can
        // verify play or stop on it.
        `when`(audio.newMusic(any())).thenAnswer {
            mock(Music::class.java).also { m -> music[(it.arguments[0] as com.badlogic.gdx.files.FileHandle).path()] = m }
        }
        Gdx.audio = audio
        // Created only after all the Gdx globals above are set, so anything create loads goes
        // through the mocks.
        main = GMain(platform).also { it.create() }
        // Sizes the viewport to the same width and height that MockGraphics reports, so tap's
        // coordinate conversion and the stage agree.
        GMain.stage!!.viewport.update(GMain.screenWidth, GMain.screenHeight, true)
        return main!!
    }

    /** Runs the stage for the given time in 60 Hz frames. */
    fun run(seconds: Float) {
        // Steps in 1/60 s frames until the time is used up. run(0.3f) gives about 18 frames, and
        // float rounding may add one more.
        var left = seconds
        while (left > 0f) {
            GMain.stage!!.act(1 / 60f)
            left -= 1 / 60f
        }
    }

    /** Runs frames until the condition holds, failing after the given time. */
    fun runUntil(seconds: Float = 30f, condition: () -> Boolean) {
        var left = seconds
        // The condition is tested before each frame, so a condition that already holds costs no
        // frame.
        while (!condition()) {
            check(left > 0f) { "not reached in $seconds s" }
            GMain.stage!!.act(1 / 60f)
            left -= 1 / 60f
        }
    }

    /** Touches the screen at the actor's centre and lets go, as a player's tap. */
    fun tap(actor: Actor) {
        val stage = GMain.stage!!
        // Maps the actor's centre from local to stage coordinates and then to screen coordinates,
        // with y flipped against the screen height.
        val p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))
        // Uses pointer 0 and button 0. Up follows down with no frame between them, so any pulse
        // the tap starts runs only in later run calls.
        stage.touchDown(p.x.toInt(), p.y.toInt(), 0, 0)
        stage.touchUp(p.x.toInt(), p.y.toInt(), 0, 0)
    }
}

/** The desktop stand-in, with each call the game made recorded for the tests. */
class RecordingPlatform(private val host: DesktopPlatform = DesktopPlatform()) : Platform by host {
    val calls = ArrayList<String>()
    /**
     * Reads and writes go straight to host's purchasePaid, so a test sets the purchase result
     * here.
     */
    var purchasePaid by host::purchasePaid

    override fun logEvent(name: String) { calls.add("logEvent $name"); host.logEvent(name) }
    override fun submitScore(score: Long) { calls.add("submitScore $score"); host.submitScore(score) }
    override fun showInterstitial() { calls.add("showInterstitial"); host.showInterstitial() }
    override fun showRewardedAd(callback: Platform.RewardCallback) { calls.add("showRewardedAd"); host.showRewardedAd(callback) }
    override fun request(callback: Platform.Callback) { calls.add("request"); host.request(callback) }
}
