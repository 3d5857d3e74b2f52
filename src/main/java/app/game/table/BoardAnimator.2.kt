package app.game.table

import app.game.GMain
import app.config.GameConfig
import app.game.table2.TableScene
import app.stage.action.Actions
import app.game.stage.gui.GUI
import c.a.a.e.a.q
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g
import c.a.a.i.a.e_2

class BoardAnimator(val stage: e_2, val assets: TableScene, private val textureAtlas: q) : d_2() {
    private var listTileCardUp = arrayListOf<BotActor>()
    private var cardRow = arrayListOf<BotActor>()
    private var discardRow = arrayListOf<BotActor>()
    private var focusedTile: BotActor? = null
    private var botAvatar: d_2? = null
    private var moneyLabel: g? = null
    private var stateName: Long = 0L
    private var nameLabel: g? = null
    private lateinit var borderAva: d_2
    private var active: Boolean = false
    private var dealerMarker: d_2? = null
    private var frameLabel: g? = null
    private var readyIndicator: g? = null
    private var winIndicator: g? = null
    private var loseIndicator: g? = null

    /**
     * The start time is stored in seconds in stateName.
     */
    fun setStartTime(timeInSeconds: Long) {
        stateName = timeInSeconds
    }

    fun setSelectedSeat(tile: BotActor) {
        focusedTile = tile
    }

    /**
     * This returns the same actor that placeSeat moves as dealerMarker.
     */
    fun getSpeechBubble(): d_2? {
        return dealerMarker
    }

    fun getBotAvatar(): d_2? {
        return botAvatar
    }

    fun setHidden(hidden: Boolean) {
        active = hidden
    }

    fun getBorderAvatar(): d_2 {
        return borderAva
    }

    fun getTurnIndicator(): g? {
        return frameLabel
    }

    /**
     * Sorts listTileCardUp in place; cardRow and discardRow keep their order.
     */
    fun sortPlayers() {
        listTileCardUp.sortWith(BotTypeComparator)
    }

    /**
     * Every indicator must be non-null and borderAva must already be set, normally by placeSeat,
     * before this runs. Otherwise a !! throws NullPointerException, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    fun reset() {
        listTileCardUp.clear()
        cardRow.clear()
        discardRow.clear()
        focusedTile = null
        // This marks the board active again, and setHidden writes to the same flag.
        active = true
        frameLabel!!.c(false)
        readyIndicator!!.c(false)
        dealerMarker!!.c(false)
        winIndicator!!.c(false)
        loseIndicator!!.c(false)
        borderAva.c(false)
    }

    fun getMoneyLabel(): g? {
        return moneyLabel
    }

    /**
     * The new state and the old position together choose a layout. A tileStart outside 0 to 5
     * changes nothing.
     */
    fun animateState(tileStart: Int, oldPosition: Int) {
        when (tileStart) {
            0 -> {
                // Start x is centred on half the screen less 50, then shifted left by half the
                // discard row in card steps. With a width of 800, five discards and a step of 40:
                // 350 - (5 / 2) * 40 = 350 - 2 * 40 = 270. The size is halved in integer maths, so
                // an odd count drops the half step.
                var startX = ((GMain.screenWidth / 2) - 50).toFloat()
                startX -= (discardRow.size / 2) * GameConfig.initSuffixes()
                var offset = 0
                // Card k moves to startX + k * step - 100, so with the numbers above the first
                // card lands at 170 and the next at 210. The target y is taken from the first card
                // in cardRow, so cardRow must not be empty or the index throws.
                for (i in listTileCardUp) {
                    i.getImage()!!.v()
                    i.getImage()!!.d(1000)
                    //move them to the right size
                    Actions.runActionsThen(
                        i.getImage()!!,
                        null,
                        a_2.c(0.6f, 0.6f, 0.5f, r.a),

                        a_2.b(
                            ((startX + (offset * GameConfig.initSuffixes())) - 100).toFloat(),
                            (cardRow[0].getImage()!!.L() + GameConfig.PLAYER_Y),
                            0.5f,
                            r.j
                        )
                    )
                    offset++
                }
            }
            1 -> {
                when (oldPosition) {
                    2 -> {
                        layoutDownCardsCentered()
                    }
                    else -> {
                        layoutUpCards()
                    }
                }
            }
            2 -> {
                when (oldPosition) {
                    3 -> {
                        layoutDownCards()
                    }
                    4 -> {
                        layoutDownCardsCentered()
                    }
                    else -> {
                        layoutUpCards()
                    }
                }
            }
            3 -> {
                when (oldPosition) {
                    4, 5 -> {
                        layoutDownCards()
                    }

                    else -> {
                        layoutDownCardsCentered()
                    }
                }
            }
            4 -> {
                layoutDownCards()
            }


            5 -> {
                layoutDownCards()
            }
        }
    }

    /**
     * States other than 2 to 6 leave the layout untouched.
     */
    fun applyLayout(state: Int, layout: Int) {
        when (state) {
            2 -> {
                layoutTableAlt(layout)
            }
            3 -> {
                layoutTable(layout)
            }
            4 -> {
                placeSeat(layout)
            }
            5 -> {
                layoutBot(layout)
            }
            6 -> {
                layoutSeat(layout)
            }
        }
    }

    /**
     * dealerMarker must be set before this call, because each branch moves it through !!.
     * botAvatar comes from a safe call, so a missing "bot<seat + 1>" image leaves it null and the
     * later !! reads throw. Seat 0 loads "bot1".
     */
    fun placeSeat(seat: Int) {
        when (seat) {
            0 -> {
                botAvatar = GUI.createImage(assets.getAssets(), "bot${seat + 1}")?.apply {
                    c(GameConfig.getHeight(), GameConfig.getYOffset())
                    f(0.85f)
                }
                moneyLabel = g("\$0", g.a_2(GameConfig.getBotNameFont(), null)).apply {
                    f(0.45f, 0.5f)
                    c(
                        GameConfig.getHeight() + 50f,
                        GameConfig.getYOffset() + 82f
                    )
                }
                // Only seat 0 places its name at fixed config offsets. Seats 1 to 3 centre the
                // name on the avatar with a(x, y, 1).
                nameLabel = g("you", g.a_2(GameConfig.getNplFont(), null)).apply {
                    j(0.8f)
                    c(
                        GameConfig.getHeight() + 70f,
                        GameConfig.getYOffset() + 120f
                    )
                }
                // The border sits 1.5 left of and 8 below the avatar, so the avatar must be
                // positioned before this.
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    f(0.85f)
                    c(false)
                    c(
                        botAvatar!!.K() - (1.5f),
                        botAvatar!!.L() - (8)
                    )
                }
                dealerMarker!!.c(
                    GameConfig.getHeight() + 360f,
                    GameConfig.getGap() + 130f
                )

            }
            1 -> {
                botAvatar = GUI.createImage(assets.getAssets(), "bot${seat + 1}")?.apply {
                    c(GameConfig.getCardGap(), GameConfig.getSmallGap() + 30f)
                    f(0.7f)
                }
                moneyLabel = g("\$0", g.a_2(GameConfig.getBotNameFont(), null)).apply {
                    j(0.4f)
                    c(
                        GameConfig.getCardGap() + 45,
                        GameConfig.getSmallGap() + 30 + 61
                    )
                }
                nameLabel = g("Clark", g.a_2(GameConfig.getNplFont(), null)).apply {
                    j(0.6f)
                    a(
                        botAvatar!!.K() + (botAvatar!!.J() / 2) - 15,
                        botAvatar!!.L() + botAvatar!!.y() / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    f(0.7f)
                    c(false)
                    c(
                        botAvatar!!.K() - (1.5f),
                        botAvatar!!.L() - (8)
                    )
                }
                dealerMarker!!.c(
                    GameConfig.getCardGap() - 150f,
                    GameConfig.getSmallGap() + 175f
                )

            }
            2 -> {
                botAvatar = GUI.createImage(assets.getAssets(), "bot${seat + 1}")?.apply {
                    c(
                        GameConfig.getMultiplier(), GameConfig.getWideGap()
                    )
                    f(0.7f)
                }
                moneyLabel = g("\$0", g.a_2(GameConfig.getBotNameFont(), null)).apply {
                    j(0.4f)
                    c(
                        GameConfig.getMultiplier() + 45f,
                        GameConfig.getWideGap() + 61f
                    )
                }
                nameLabel = g("Clark", g.a_2(GameConfig.getNplFont(), null)).apply {
                    j(0.6f)
                    a(
                        botAvatar!!.K() + (botAvatar!!.J() / 2) - 15,
                        botAvatar!!.L() + botAvatar!!.y() / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {
                    f(0.7f)
                    c(false)
                    c(
                        botAvatar!!.K() - (1.5f),
                        botAvatar!!.L() - (8)
                    )
                }
                dealerMarker!!.c(
                    GameConfig.getMultiplier() + 130f,
                    GameConfig.getSmallGap() + 75f
                )
            }
            3 -> {

                botAvatar = GUI.createImage(assets.getAssets(), "bot${seat + 1}")?.apply {
                    c(GameConfig.getBigGap(), GameConfig.getSmallGap() + 30f)
                    f(0.7f)
                }
                moneyLabel = g("\$0", g.a_2(GameConfig.getBotNameFont(), null)).apply {
                    j(0.4f)
                    c(
                        GameConfig.getBigGap() + 45,
                        GameConfig.getSmallGap() + 30 + 61
                    )
                }
                nameLabel = g("Clark", g.a_2(GameConfig.getNplFont(), null)).apply {
                    j(0.6f)
                    a(
                        botAvatar!!.K() + (botAvatar!!.J() / 2) - 15,
                        botAvatar!!.L() + botAvatar!!.y() / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    f(0.7f)
                    c(false)
                    c(
                        botAvatar!!.K() - (1.5f),
                        botAvatar!!.L() - (8)
                    )
                }
                dealerMarker!!.c(
                    GameConfig.getBigGap() + 220f,
                    GameConfig.getSmallGap() + 175f
                )
            }
        }
        // A seat outside 0 to 3 assigns nothing, so these calls add whatever earlier placeSeat
        // calls left here. If borderAva was never set, the lateinit read throws.
        stage.b(botAvatar)
        stage.b(moneyLabel)
        stage.b(nameLabel)
        stage.b(borderAva)
    }


}
