/*
 * Starts the game with Game.home, then checks that HomeScreen is the current scene, that it uses
 * GMain's stage, and that the background music mock was played.
 */
package app

import app.game.table2.HomeScreen
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.verify

class StartTest {
    @Test
    fun gameOpensOnTheHomeScreenWithTheMusicStarted() {
        val home = Game.home(300000L)
        assertTrue(GMain.scene is HomeScreen)
        assertSame(GMain.stage, home.stage.stage)
        verify(Game.music["sound/bg_music.mp3"]!!, atLeastOnce()).play()
    }
}
