/*
 * Loads fifteen audio clips as libGDX Music objects into a map keyed by short names, and plays
 * them through the one instance returned by getInstance. The companion creates the file handles
 * and that instance when it first initializes. loadSounds must run before any play call: until
 * then every lookup misses, and the ?. calls do nothing.
 */
package app.game.bot

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Music

class SoundManager {
    companion object {
        /**
         * Gdx.files is read when the companion initializes, so this class should first be touched
         * only after the libGDX backend has started.
         */
        private val bgMusic = Gdx.files.internal("sound/bg_music.mp3")
        private val divideCard = Gdx.files.internal("sound/divide_card.mp3")
        private val clickSound = Gdx.files.internal("sound/click.mp3")
        private val winWhite = Gdx.files.internal("sound/win_white.mp3")
        private val laserOff = Gdx.files.internal("sound/laseroff.mp3")
        /**
         * This is the same path as divideCard, but loadSounds makes a separate Music object from
         * each, so out_card and divide_card can be stopped and restarted independently.
         */
        private val divideCardAlt = Gdx.files.internal("sound/divide_card.mp3")
        private val sortCard = Gdx.files.internal("sound/sort_card.mp3")
        private val showCard = Gdx.files.internal("sound/show_card.mp3")
        private val win = Gdx.files.internal("sound/win.mp3")
        private val lose = Gdx.files.internal("sound/lose.mp3")
        private val doorBell = Gdx.files.internal("sound/doorbell.mp3")
        private val tickArrow = Gdx.files.internal("sound/tick_arrow.mp3")
        private val ohh = Gdx.files.internal("sound/ohh.mp3")
        private val eatCard = Gdx.files.internal("sound/eat_card.mp3")
        private val trungCard = Gdx.files.internal("sound/trung_card.mp3")
        private val instance = SoundManager()

        fun getInstance(): SoundManager = instance
    }

    /**
     * muted gates only playSound, while soundEnabled gates only playBackground and is changed by
     * setSoundEnabled.
     */
    private var muted = false
    private var soundEnabled = true
    private var sounds = HashMap<String, Music>()

    fun loadSounds() {
        sounds["sound_bg"] = Gdx.audio.newMusic(bgMusic)
        sounds["out_card"] = Gdx.audio.newMusic(divideCard)
        sounds["click"] = Gdx.audio.newMusic(clickSound)
        sounds["win_white"] = Gdx.audio.newMusic(winWhite)
        sounds["laser_off"] = Gdx.audio.newMusic(laserOff)
        sounds["divide_card"] = Gdx.audio.newMusic(divideCardAlt)
        sounds["sort_card"] = Gdx.audio.newMusic(sortCard)
        sounds["show_card"] = Gdx.audio.newMusic(showCard)
        sounds["win"] = Gdx.audio.newMusic(win)
        sounds["lose"] = Gdx.audio.newMusic(lose)
        sounds["door_bell"] = Gdx.audio.newMusic(doorBell)
        sounds["tick_arrow"] = Gdx.audio.newMusic(tickArrow)
        sounds["ohh"] = Gdx.audio.newMusic(ohh)
        sounds["eat_card"] = Gdx.audio.newMusic(eatCard)
        sounds["trung_card"] = Gdx.audio.newMusic(trungCard)
        // Only the background clip loops, and 0.2 is its volume on libGDX's 0 to 1 scale.
        sounds["sound_bg"]?.setLooping(true)
        sounds["sound_bg"]?.setVolume(0.2f)
    }

    fun playBackground() {
        if (soundEnabled) sounds["sound_bg"]?.play()
    }

    /**
     * Passing true silences playSound, while playBackground ignores this flag.
     */
    fun setOptionEnabled(value: Boolean) {
        muted = value
    }

    fun playSound(name: String) {
        // Stopping first makes a clip that is already playing restart from the beginning, so two
        // quick clicks give two full click sounds. The stop also runs when muted, which cuts off a
        // clip that is still sounding.
        sounds[name]?.stop()
        if (!muted) sounds[name]?.play()
    }

    // Other names the callers use for playSound.
    fun play(name: String) = playSound(name)
    fun track(name: String) = playSound(name)

    /**
     * The flag is kept for later playBackground calls, and the named clip is also paused or
     * resumed now. A paused Music keeps its position, so the next play continues from there.
     */
    fun setSoundEnabled(name: String, playing: Boolean) {
        soundEnabled = playing
        if (playing) sounds[name]?.play() else sounds[name]?.pause()
    }
}
