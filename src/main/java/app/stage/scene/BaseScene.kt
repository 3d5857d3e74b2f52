/*
 * Subclasses build the screen in create and may override the empty pause and resume hooks.
 * setScreen leaves the switch to GMain rather than handling it here.
 */
package app.stage.scene

import app.GMain

/**
 * A screen of the game. create builds it onto the layers; GMain passes pause and resume on to the
 * scene being shown.
 */
abstract class BaseScene {
    abstract fun create()

    open fun onPause() {
    }

    open fun onResume() {
    }

    // Replaces this scene with the given one.
    fun setScreen(scene: BaseScene) {
        GMain.showScene(scene)
    }
}
