/*
 * Opens a fixed 1280×720 window capped at 60 frames per second and runs GMain in it. The window
 * matches the viewport, so nothing is scaled.
 */
package app.desktop

import app.GMain
import app.platform.DesktopPlatform
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

/**
 * Runs the game in a desktop window, with the stand-in for the phone host's services.
 */
fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle("Card Table")
    config.setWindowedMode(GMain.screenWidth, GMain.screenHeight)
    config.setResizable(false)
    config.setForegroundFPS(60)
    Lwjgl3Application(GMain(DesktopPlatform()), config)
}
