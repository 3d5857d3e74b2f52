package app.game.table

import app.config.GameConfig
import app.game.table2.TableScene
import app.gui.GUI
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class BoardAnimator(
    val stage: Stage,
    val assets: TableScene,
    val textureAtlas: TextureAtlas,
    ) : Image() {

    var botAvatar: Image? = null
    var moneyLabel: Label? = null
    var nameLabel: Label? = null
    /**
     * Assigned only by the branches for seats 0 to 4, and read at the end of layoutBot. Reading it
     * before one of those branches has run throws UninitializedPropertyAccessException.
     */
    lateinit var borderAva: Image
    /**
     * Must be set before layoutBot is called, because every seat branch dereferences it with !!
     * and moves it rather than creating it.
     */
    var dealerMarker: Image? = null

    // Places the avatar, money label, name label and border of the given seat and moves dealerMarker;
    // any other index adds the widgets from the last layout again.
    fun layoutBot(index: Int) {
        // Each seat branch creates new widgets and replaces the fields. The texture name is "bot"
        // plus index + 1, so seat 0 uses "bot1" and seat 4 uses "bot5".
        when (index) {
            0 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(
                    GameConfig.cardHeight.toFloat(),
                    GameConfig.blackFont.toFloat()
                )
                // Seat 0 is drawn larger (0.85) than seats 1 to 4 (0.7). Scaling keeps the
                // lower-left corner fixed, so the position set above still applies.
                botAvatar?.setScale(0.85f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.45f, 0.5f)
                moneyLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 50, GameConfig.blackFont.toFloat() + 82)

                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.8f)
                nameLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 70, GameConfig.blackFont.toFloat() + 120)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.85f)
                borderAva.isVisible = false
                // This reads the avatar's position, so the avatar must be placed first. The border
                // sits 1.5 left of and 8 below the avatar.
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                // Seats 1 and 2 put the marker 200 left of the avatar's x, and seats 3 and 4 put
                // it 250 right of it.
                dealerMarker!!.setPosition(
                    GameConfig.cardHeight.toFloat() + 360,
                    GameConfig.cardWidth.toFloat() + 130
                )

            }

            1 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.cardGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.setScale(0.7f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                // This is offset (45, 61) from the avatar. For example, an avatar at (100, 300)
                // puts the label at (145, 361).
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                // Width and height ignore setScale, so this uses the unscaled size. With a 100 by
                // 100 avatar at (x, y), the name is centred at (x + 35, y + 70).
                val nameX = botAvatar!!.x + (botAvatar!!.width / 2) - 15
                val nameY = botAvatar!!.y + (botAvatar!!.height / 2) + 20
                nameLabel!!.setPosition(nameX, nameY, Align.center)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                dealerMarker!!.setPosition(
                    GameConfig.cardGap.toFloat() - 200,
                    GameConfig.cardWidth.toFloat() + 45
                )

            }

            2 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.cardGap.toFloat(),  GameConfig.smallGap.toFloat() + 8)
                botAvatar?.setScale(0.7f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 8 + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                val nameX = botAvatar!!.x + (botAvatar!!.width / 2) - 15
                val nameY = botAvatar!!.y + (botAvatar!!.height / 2) + 20
                nameLabel!!.setPosition(nameX, nameY, Align.center)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                dealerMarker!!.setPosition(
                    GameConfig.cardGap.toFloat() - 200,
                    GameConfig.smallGap.toFloat() + 8 + 45
                )

            }

            3 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.bigGap.toFloat(), GameConfig.smallGap.toFloat() + 8)
                botAvatar?.setScale(0.7f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.bigGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 8 + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                val nameX = botAvatar!!.x + (botAvatar!!.width / 2) - 15
                val nameY = botAvatar!!.y + (botAvatar!!.height / 2) + 20
                nameLabel!!.setPosition(nameX, nameY, Align.center)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                dealerMarker!!.setPosition(
                    GameConfig.bigGap.toFloat() + 250,
                    GameConfig.smallGap.toFloat() + 8 + 45
                )

            }

            4 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.bigGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.setScale(0.7f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.bigGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                val nameX = botAvatar!!.x + (botAvatar!!.width / 2) - 15
                val nameY = botAvatar!!.y + (botAvatar!!.height / 2) + 20
                nameLabel!!.setPosition(nameX, nameY, Align.center)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                dealerMarker!!.setPosition(
                    GameConfig.bigGap.toFloat() + 250,
                    GameConfig.cardWidth.toFloat() + 45
                )

            }
        }
        // Actors added later draw on top, so the border covers the avatar and labels.
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)
    }
}
