/*
 * Forwards each call to GameConfig, so changing GameConfig's fonts or money format changes what
 * these return.
 */
package app.game.assets

import app.config.GameConfig
import com.badlogic.gdx.graphics.g2d.BitmapFont

/**
 * Other names for GameConfig's fonts and money format.
 */
object GameAssets {
    // The table's message label shows the round, "VÁN 2".
    fun messageFont(): BitmapFont = GameConfig.roundFont

    fun betFont(): BitmapFont = GameConfig.betFont

    fun formatMoney(value: Long): String = GameConfig.formatMoney(value)
}
