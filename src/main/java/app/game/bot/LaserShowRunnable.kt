/*
 * Hides the laser label, plays the laser_off sound and places laserActor 30 units below screen
 * centre. After one second onComplete runs, which must not be null. After two seconds
 * RemoveRunnable takes laserActor off the stage and frees its pooled effect.
 */
package app.game.bot

import app.GMain
import app.stage.action.ActionRunner
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Label

class LaserShowRunnable(private val laser: Label, val laserActor: PlayerActor,
                        private val onComplete: Runnable?, private val stage: Group) : Runnable {
    override fun run() {
        laser.setVisible(false)
        SoundManager.getInstance().playSound("laser_off")

        laserActor.placeAt((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat() - 30)

        ActionRunner.runAfterDelay(stage, 1f, onComplete!!)

        ActionRunner.runAfterDelay(stage, 2f, RemoveRunnable(this))
    }
}
