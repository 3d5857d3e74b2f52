package app.game.table

import app.game.common.gui.GUI
import app.game.table2.TableScene
import app.config.GameConfig
import c.a.a.e.a.q
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g
import c.a.a.i.a.e_2

/**
 * The avatar images come from assets.assets, the avatar border from textureAtlas. Each
 * drawPosition call overwrites the fields, so they refer only to the seat drawn last.
 */
class BoardAnimator(@JvmField val stage: e_2, assets: TableScene, textureAtlas: q) : d_2() {
    @JvmField val assets = assets
    @JvmField val textureAtlas = textureAtlas
    @JvmField var moneyLabel: g? = null
    @JvmField var botAvatar: d_2? = null
    @JvmField var nameLabel: g? = null
    lateinit var borderAva: d_2
    @JvmField var dealerMarker: d_2? = null


    // Places the avatar, money label, name label, avatar border and dealer marker for the seat at index.
    fun drawPosition(index: Int) {
        // Index must be 0..5. Any other value matches no branch, so the fields keep what the last
        // call left and are passed to stage.b again. Before any valid call, reading borderAva at
        // the end throws.
        when (index) {
            0 -> {
                // The image name is one-based: index 0 loads "bot1", index 5 loads "bot6".
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.cardHeight.toFloat(), GameConfig.blackFont.toFloat())
                botAvatar?.f(.85f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.f(.45f, .5f)
                moneyLabel!!.c(GameConfig.cardHeight.toFloat() + 50, GameConfig.blackFont.toFloat() + 82)
                nameLabel = g("you", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.8f)
                nameLabel!!.c(GameConfig.cardHeight.toFloat() + 70, GameConfig.blackFont.toFloat() + 120)
                // borderAva takes the same f scale as botAvatar in every branch (.85 here, .7
                // elsewhere), so change the two together.
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.85f)
                borderAva.c(false)
                // borderAva's coordinates come from botAvatar's K() and L(), minus 1.5 and 8.
                // botAvatar must be created and set before this line.
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                // dealerMarker is never created in this class. It must be assigned before
                // drawPosition runs, or the !! throws.
                dealerMarker!!.c(GameConfig.cardHeight + 370.toFloat(), GameConfig.cardWidth + 130.toFloat())
            }
            1 -> {
                // Seats 1 to 5 differ only in their base coordinates and the dealerMarker offsets.
                // Seat 0 alone shows "you" and uses its own label offsets.
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.cardGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.f(.7f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(.4f)
                moneyLabel!!.c(GameConfig.cardGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)
                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.6f)
                // The name label is computed from botAvatar's K, J, L and y, so it depends on the
                // avatar calls above.
                nameLabel!!.a(botAvatar!!.K() + (botAvatar!!.J() / 2) - 15, (botAvatar!!.L() + (botAvatar!!.y() / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.7f)
                borderAva.c(false)
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                dealerMarker!!.c(GameConfig.cardGap.toFloat() - 200, GameConfig.cardWidth.toFloat() + 45)
            }
            2 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.cardGap.toFloat(), GameConfig.smallGap + 8.toFloat())
                botAvatar?.f(.7f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(.4f)
                // The money label sits 45 right of and 61 above the avatar base: smallGap + 8 +
                // 61.
                moneyLabel!!.c(GameConfig.cardGap.toFloat() + 45, GameConfig.smallGap + 8 + 61.toFloat())
                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.6f)
                nameLabel!!.a(botAvatar!!.K() + (botAvatar!!.J() / 2) - 15, (botAvatar!!.L() + (botAvatar!!.y() / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.7f)
                borderAva.c(false)
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                dealerMarker!!.c(GameConfig.cardGap.toFloat() - 200, (GameConfig.smallGap + 8 + 45).toFloat())
            }
            3 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.multiplier.toFloat(), GameConfig.wideGap.toFloat())
                botAvatar?.f(.7f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(.4f)
                moneyLabel!!.c(GameConfig.multiplier.toFloat() + 45, GameConfig.wideGap.toFloat() + 61)
                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.6f)
                nameLabel!!.a(botAvatar!!.K() + (botAvatar!!.J() / 2) - 15, (botAvatar!!.L() + (botAvatar!!.y() / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.7f)
                borderAva.c(false)
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                dealerMarker!!.c(GameConfig.multiplier.toFloat() + 130, GameConfig.smallGap + 75.toFloat())
            }
            4 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.bigGap.toFloat(), GameConfig.smallGap + 8.toFloat())
                botAvatar?.f(.7f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(.4f)
                moneyLabel!!.c(GameConfig.bigGap.toFloat() + 45, GameConfig.smallGap + 8 + 61.toFloat())
                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.6f)
                nameLabel!!.a(botAvatar!!.K() + (botAvatar!!.J() / 2) - 15, (botAvatar!!.L() + (botAvatar!!.y() / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.7f)
                borderAva.c(false)
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                dealerMarker!!.c(GameConfig.bigGap + 250.toFloat(), GameConfig.smallGap + 8 + 45.toFloat())
            }
            5 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.c(GameConfig.bigGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.f(.7f)
                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(.4f)
                moneyLabel!!.c(GameConfig.bigGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)
                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(.6f)
                nameLabel!!.a(botAvatar!!.K() + (botAvatar!!.J() / 2) - 15, (botAvatar!!.L() + (botAvatar!!.y() / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(.7f)
                borderAva.c(false)
                borderAva.c((botAvatar!!.K() - 1.5f), (botAvatar!!.L() - 8))
                dealerMarker!!.c(GameConfig.bigGap + 250.toFloat(), GameConfig.cardWidth.toFloat() + 45)
            }
        }

        stage.b(botAvatar)
        stage.b(moneyLabel)
        stage.b(nameLabel)
        stage.b(borderAva)
    }

}
