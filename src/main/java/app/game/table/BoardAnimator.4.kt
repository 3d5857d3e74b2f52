package app.game.table

import app.config.GameConfig
import app.game.gui.GUI
import app.game.table2.TableScene
import c.a.a.e.a.q
import c.a.a.i.a.e_2
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g

// Places the seats of the card table: bot avatars, money and name labels, avatar borders
// and the dealer marker, and exposes the state the table reads back.
class BoardAnimator(
    private val stage: e_2,
    private val assets: TableScene,
    private val textureAtlas: q
) : d_2() {

    private var listTileCardUp: ArrayList<BotActor> = ArrayList()

    private var cardRow: ArrayList<BotActor> = ArrayList()

    private var discardRow: ArrayList<BotActor> = ArrayList()
    private var focusedTile: BotActor? = null
    private var botAvatar: d_2? = null
    private var moneyLabel: g? = null
    private var nameLabel: g? = null
    private lateinit var borderAva: d_2
    private var active = false
    private var dealerMarker: d_2? = null
    private var secondaryLabel: g? = null

    /**
     * Each call replaces the avatar, labels and border fields, so they hold only the most recently
     * laid-out seat. Only seats 0 to 2 have a branch. For any other index, the actors from an
     * earlier call are added again. If no earlier call ran, reading borderAva throws
     * UninitializedPropertyAccessException.
     */
    fun layoutTable(seatIndex: Int) {
        when (seatIndex) {
            0 -> {
                // The texture name is one-based, so seat 0 loads "bot1" and seat 2 loads "bot3".
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.c(GameConfig.playerSeatX.toFloat(), GameConfig.playerSeatY.toFloat())

                botAvatar?.f(0.85f)

                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.f(0.45f, 0.5f)
                moneyLabel!!.c(GameConfig.playerSeatX.toFloat() + 50,
                    GameConfig.playerSeatY.toFloat() + 82)

                nameLabel = g("you", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(0.8f)
                nameLabel!!.c(GameConfig.playerSeatX.toFloat() + 70,
                    GameConfig.playerSeatY.toFloat() + 120
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                // The border uses the same scale as the avatar it frames, 0.85 for the player seat
                // and 0.7 for bots.
                borderAva.f(0.85f)
                borderAva.c(false)

                // The border offset comes from the avatar's values, so the avatar must be created
                // and set up before this line.
                borderAva.c(botAvatar!!.K() - 1.5f, botAvatar!!.L() - 8)


                dealerMarker!!.c(GameConfig.playerSeatX.toFloat() + 360, GameConfig.playerMarkerY.toFloat() + 130)

            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.c(GameConfig.cardGap.toFloat(), GameConfig.smallGap.toFloat())

                botAvatar?.f(0.7f)

                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(0.4f)
                moneyLabel!!.c(GameConfig.cardGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 61)

                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(0.6f)
                // Bot name labels are placed from the avatar's current values rather than from
                // config. They must follow the avatar's position and scale steps, or they will
                // land in the wrong place.
                nameLabel!!.a(
                    botAvatar!!.K() + botAvatar!!.J() / 2f - 15,
                    botAvatar!!.L() + botAvatar!!.y() / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(0.7f)
                borderAva.c(false)

                borderAva.c(botAvatar!!.K() - 1.5f, botAvatar!!.L() - 8)

                dealerMarker!!.c(GameConfig.cardGap.toFloat() - 200, GameConfig.smallGap.toFloat() + 50)

            }
            2 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.c(GameConfig.bigGap.toFloat(), GameConfig.smallGap.toFloat())

                botAvatar?.f(0.7f)

                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(0.4f)
                moneyLabel!!.c(GameConfig.bigGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 61)

                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(0.6f)
                nameLabel!!.a(
                    botAvatar!!.K() + botAvatar!!.J() / 2f - 15,
                    botAvatar!!.L() + botAvatar!!.y() / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(0.7f)
                borderAva.c(false)

                borderAva.c(botAvatar!!.K() - 1.5f, botAvatar!!.L() - 8)

                dealerMarker!!.c(GameConfig.bigGap.toFloat() + 250, GameConfig.smallGap.toFloat() + 50)

            }
        }
        stage.b(botAvatar)
        stage.b(moneyLabel)
        stage.b(nameLabel)
        stage.b(borderAva)

    }

    /**
     * This is the same layout as layoutTable, except seat 1 is placed from multiplier and wideGap.
     * Seat 2 has no branch here and behaves like any unhandled index.
     */
    fun layoutTableAlt(seatIndex: Int) {
        when (seatIndex) {
            0 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.c(GameConfig.playerSeatX.toFloat(), GameConfig.playerSeatY.toFloat())

                botAvatar?.f(0.85f)

                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.f(0.45f, 0.5f)
                moneyLabel!!.c(GameConfig.playerSeatX.toFloat() + 50,
                    GameConfig.playerSeatY.toFloat() + 82)

                nameLabel = g("you", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(0.8f)
                nameLabel!!.c(GameConfig.playerSeatX.toFloat() + 70,
                    GameConfig.playerSeatY.toFloat() + 120
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(0.85f)
                borderAva.c(false)

                borderAva.c(botAvatar!!.K() - 1.5f, botAvatar!!.L() - 8)


                dealerMarker!!.c(GameConfig.playerSeatX.toFloat() + 360, GameConfig.playerMarkerY.toFloat() + 130)

            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.c(GameConfig.multiplier.toFloat(), GameConfig.wideGap.toFloat())

                botAvatar?.f(0.7f)

                moneyLabel = g("$0", g.a_2(GameConfig.botNameFont, null))
                moneyLabel!!.j(0.4f)
                moneyLabel!!.c(GameConfig.multiplier.toFloat() + 45, GameConfig.wideGap.toFloat() + 61)

                nameLabel = g("Clark", g.a_2(GameConfig.nplFont, null))
                nameLabel!!.j(0.6f)
                nameLabel!!.a(
                    botAvatar!!.K() + botAvatar!!.J() / 2f - 15,
                    botAvatar!!.L() + botAvatar!!.y() / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.f(0.7f)
                borderAva.c(false)

                borderAva.c(botAvatar!!.K() - 1.5f, botAvatar!!.L() - 8)

                dealerMarker!!.c(GameConfig.multiplier.toFloat() + 130, GameConfig.smallGap.toFloat() + 75)
            }
        }
        stage.b(botAvatar)
        stage.b(moneyLabel)
        stage.b(nameLabel)
        stage.b(borderAva)
    }


    /**
     * This returns the live list, not a copy, so changes made by callers show up in this object.
     */
    fun getHand(): ArrayList<BotActor> {
        return cardRow
    }

    fun getDiscards(): ArrayList<BotActor> {
        return discardRow
    }

    fun getOpponents(): ArrayList<BotActor> {
        return listTileCardUp
    }

    /**
     * The value is shown only when refreshBetLabel runs. The money label keeps its initial "$0"
     * until then.
     */
    var coins: Long = 0L
        private set


    fun getSelected(): BotActor? {
        return focusedTile
    }

    val isActive: Boolean
        get() = active

    fun getNameLabel(): g? {
        return nameLabel
    }

    fun getSecondaryLabel(): g? {
        return secondaryLabel
    }

    /**
     * This throws NullPointerException unless a layout call has created moneyLabel first.
     */
    fun refreshBetLabel() {
        moneyLabel!!.a("$" + GameConfig.formatMoney(coins))
    }

}
