package app.game.table

import app.config.GameConfig
import app.stage.action.Actions
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import app.stage.action.Actions as SceneActions
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align

// Animates the table: moves tiles when they are removed or merged, places and
// moves score labels, and shows score changes.
class BoardAnimator : d_2() {

    public lateinit var botAvatar                : d_2
    public lateinit var listTileCardDown         : ArrayList<BotActor>
    public lateinit var discardRow               : ArrayList<BotActor>
    public lateinit var loseIndicator            : g
    public lateinit var gainIndicator            : g


    /**
     * Moves every tile in discardRow to its slot, so the row closes up after a removal. Any
     * exception, such as an empty listTileCardDown, is swallowed and the row is left where it is.
     */
    fun animateRemoval(tile: BotActor) {

        try {

            var xOffset: Float

            // Tiles are matched by equality. A tile that is not in discardRow gets no animation,
            // but the other tiles still move.
            for (i in 0 until discardRow.size) {
                if (discardRow[i] == tile) {

                    // The slot x depends only on the index. For example, with i = 2 the tile goes
                    // to the first down card's x + suffixes + 2 * smallWidth2.
                    xOffset = listTileCardDown[0].image.x + GameConfig.suffixes + i * GameConfig.smallWidth2

                    // Only the removed tile also shrinks to 0.6. Both actions run for 0.25
                    // seconds, the same as the move given to the other tiles, so they all arrive
                    // together.
                    Actions.runActionsThen(
                            tile.image,
                            null,
                            SceneActions.scaleTo(.6f, .6f, .25f, Interpolation.linear),
                            SceneActions.moveTo(xOffset, listTileCardDown[0].image.y + GameConfig.BOT12_Y, .25f, Interpolation.fastSlow)
                    )
                } else {

                    xOffset = listTileCardDown[0].image.x + GameConfig.suffixes + i * GameConfig.smallWidth2

                    Actions.runActionThen(
                            discardRow[i].image,
                            SceneActions.moveTo(xOffset, listTileCardDown[0].image.y + GameConfig.BOT12_Y, .25f, Interpolation.fastSlow),
                            null
                    )
                }
            }
        } catch (e: Exception) {
            // Animation failures are ignored
        }
    }


    /**
     * Needs at least two entries in listTileCardDown. Index 1 is read outside any try, so a
     * shorter list throws to the caller.
     */
    fun animateMerge(tileDown: BotActor, tileUp: BotActor) {

        tileUp.setSelected(true)
        // An X scale of 0 hides tileUp at first. It is passed to the runnable that runs after
        // tileDown has collapsed.
        tileUp.image.setScale(0f, 0.7f)
        // Setting a z-index past the child count moves the actor to the end of its parent's
        // children, so both tiles draw above their siblings.
        tileUp.image.setZIndex(1000)
        tileDown.image.setZIndex(1000)
        listTileCardDown[1].image.setScale(0.7f)

        // Only tileDown's X scale reaches 0, over 0.125 seconds, while its Y scale stays at 0.7.
        Actions.runActionThen(
                tileDown.image,
                SceneActions.scaleTo(0f, 0.7f, .125f, Interpolation.fastSlow),
                MergeTileUpRunnable(this, tileUp)
        )
    }


    fun addTextureActor(textureRegion: TextureRegion) {

        botAvatar.a(TextureRegionDrawable(textureRegion))
    }


    fun showScoreChange(gain: Boolean, coins: Long, opponentChoice: Int, playerChoice: Int) {

        if(gain) {
            gainIndicator.isVisible = true
            // Opaque white is set again on every call, so an alpha left by an earlier run does not
            // carry over.
            gainIndicator.setColor(1f, 1f, 1f, 1f)
            gainIndicator.setZIndex(1000)
            gainIndicator.setText("+$" + GameConfig.formatCoins(coins))
            animateLabel(opponentChoice, playerChoice, gainIndicator)
        } else {
            loseIndicator.isVisible = true
            loseIndicator.setColor(1f, 1f, 1f, 1f)
            loseIndicator.setZIndex(1000)
            loseIndicator.setText("-$" + GameConfig.formatCoins(coins))
            animateLabel(opponentChoice, playerChoice, loseIndicator)
        }
    }

    
    /**
     * Only opponentChoice values 0 to 5 are handled. Any other value leaves the label visible but
     * unmoved and not animated.
     */
    fun animateLabel(opponentChoice: Int, playerChoice: Int, label: g) {

        when (opponentChoice) {

            //ONE
            0 -> {
                // This is the only case placed by its centre. Every other case places the label by
                // its default corner.
                label.setPosition(botAvatar.x + 280, botAvatar.y + 20, Align.center)
                Actions.runActionsThen(
                    label,
                    NoOpRunnableOne,
                    SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    SceneActions.alpha(.85f, 4f, Interpolation.linear)
                )
            }


            //TWO
            1 -> {
                when (playerChoice) {

                    2 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableTwo,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        label.setPosition(botAvatar.x - 120, botAvatar.y + 50)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableThree,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //THREE
            2 -> {
                when (playerChoice) {

                    3 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableFour,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    4 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableSix,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        label.setPosition(botAvatar.x - 120, botAvatar.y + 50)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableFive,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //FOUR
            3 -> {
                when (playerChoice) {

                    4 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableSeven,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    // Uses the same position and runnable as playerChoice 4.
                    5 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableSeven,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        Actions.runActionsThen(
                            label,
                            NoOpRunnableEight,
                            SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            SceneActions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //FIVE
            4 -> {
                label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                Actions.runActionsThen(
                    label,
                    NoOpRunnableNine,
                    SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    SceneActions.alpha(.85f, 4f, Interpolation.linear)
                )
            }


            //SIX
            5 -> {
                // Same as opponentChoice 4.
                label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                Actions.runActionsThen(
                    label,
                    NoOpRunnableNine,
                    SceneActions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    SceneActions.alpha(.85f, 4f, Interpolation.linear)
                )
            }
        }
    }
}
