package app.game.table

import app.GMain
import app.config.GameConfig
import app.game.bot.SoundManager
import app.stage.action.Actions
import app.stage.util.ImageUtils
import app.game.table2.TableScene
import app.ui.betting.BettingStage
import c.a.a.e.a.q
import c.a.a.e.b_2
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.a.f_2
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g
import c.a.a.i.a.e_2

// Holds a player's card rows on the table and plays their swing and move animations.
class BoardAnimator(group: e_2, scene: TableScene) : d_2() {
    val stage: e_2
    val assets: TableScene
    val textureAtlas: q
    lateinit var cardRow: ArrayList<BotActor>

    lateinit var listTileCardUp: ArrayList<BotActor>

    var focusedTile: BotActor? = null
    var active: Boolean
    var botAvatar: d_2? = null
    var coins: Long = 0
    var moneyLabel: g? = null
    var nameLabel: g? = null
    var readyIndicator: g
    var loseIndicator: g

    var borderAvatar: d_2? = null
    var dealerMarker: d_2
    val pool: SoundManager
    lateinit var frameLabel: g
    var scoreLabel: g
    lateinit var discardRow: ArrayList<BotActor>

    fun initLists() {
        listTileCardUp = ArrayList()
        cardRow = ArrayList()
        discardRow = ArrayList()
    }

    /**
     * Needs at least two entries in listTileCardUp. The selected card gets 15 and the other gets
     * -15. If neither card is selected, index 1 is treated as the selected one.
     */
    fun swingPairOut() {
        val first: BotActor
        val second: BotActor
        if (listTileCardUp.get(0).isSelected) {
            first = listTileCardUp.get(0)
            second = listTileCardUp.get(1)
        } else {
            first = listTileCardUp.get(1)
            second = listTileCardUp.get(0)
        }

        second.image!!.d(1000)
        first.image!!.d(1000)

        // rotate around the bottom centre of each card
        first.image!!.b(first.image!!.J() / 2, first.image!!.y())
        second.image!!.b(second.image!!.J() / 2, second.image!!.y())

        Actions.runActionThen(
            first.image!!,
            a_2.b(
                15f,
                0.5f,
                r.O
            ), null
        )
        Actions.runActionThen(
            second.image!!,
            a_2.b(
                -15f,
                0.5f,
                r.O
            ), null
        )
    }

    /**
     * Uses a fixed order, not the selection: index 0 gets -15 and index 1 gets 15. The 0.25
     * duration is half the 0.5 used in swingPairOut.
     */
    fun swingPairIn() {
        for (i in cardRow) {
            i.image!!.c(false)
        }
        val tile: BotActor
        val tile2: BotActor
        tile = listTileCardUp.get(0)
        tile2 = listTileCardUp.get(1)

        tile.image!!.a(0f, -30f)
        tile2.image!!.a(0f, -30f)

        tile.image!!.a(b_2.c_4)
        tile2.image!!.a(b_2.c_4)
        tile.image!!.f(0.6f)
        tile2.image!!.f(0.6f)

        tile.image!!.d(1000)
        tile2.image!!.d(1000)

        tile.image!!.b(tile.image!!.J() / 2, tile.image!!.y())
        tile2.image!!.b(tile2.image!!.J() / 2, tile2.image!!.y())

        Actions.runActionThen(
            tile.image!!,
            a_2.b(
                -15f,
                0.25f,
                r.O
            ), null
        )
        Actions.runActionThen(
            tile2.image!!,
            a_2.b(
                15f,
                0.25f,
                r.O
            ), null
        )

    }

    /**
     * cardRow must have at least as many entries as listTileCardUp, because each tile also indexes
     * cardRow[posX]. Every target is measured from cardRow[0], so tiles step right by
     * getSmallWidth2() per index.
     */
    fun layoutDownCards() {
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.d(1000)
            cardRow[posX].image!!.c(false)
            Actions.runActionsThen(
                tile.image!!,
                null,
                a_2.c(
                    0.6f,
                    0.6f,
                    0.5f,
                    r.a
                ),
                a_2.b(
                    cardRow[0].image!!.K() + GameConfig.getDownRowOffsetX() + GameConfig.getSmallWidth2() * posX - 60,
                    cardRow[0].image!!.L() + GameConfig.getRowSpacing(),
                    0.5f,
                    r.j
                )
            )
            posX++
        }
    }

    fun layoutDownCardsCentered() {
        val centreX = GMain.screenWidth / 2
        // The shift is the full row width, not half of it. For example, centreX 640 with 3 tiles
        // of width 100 gives 340. Adding 80 puts the tiles at 420, 520 and 620.
        val delta = centreX - listTileCardUp.size * GameConfig.getSmallWidth2()
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.d(1000)
            cardRow[posX].image!!.c(false)
            Actions.runActionsThen(
                tile.image!!,
                null,
                a_2.c(
                    0.6f,
                    0.6f,
                    0.5f,
                    r.a
                ),
                a_2.b(
                    delta + GameConfig.getSmallWidth2() * posX + 80,
                    cardRow[0].image!!.L() + GameConfig.getColSpacing() - 40,
                    0.5f,
                    r.j
                )
            )
            posX++
        }
    }

    fun layoutUpCards() {
        // The offset is 120 left of cardRow[0]. getRowCount() is added to it as a pixel offset.
        val spLabel: Float = cardRow[0].image!!.K() - 120
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.d(1000)
            cardRow[posX].image!!.c(false)

            Actions.runActionsThen(
                tile.image!!,
                null,
                a_2.c(
                    0.6f,
                    0.6f,
                    0.5f,
                    r.a
                ),
                a_2.b(
                    spLabel + GameConfig.getRowCount() + GameConfig.getSmallWidth2() * posX,
                    cardRow[0].image!!.L() + GameConfig.getRowSpacing(),
                    0.5f,
                    r.j
                )
            )
            posX++
        }
    }

    fun moveCardsIntoPlace() {
        val centreX = GMain.screenWidth / 2
        // size / 2 is integer division, so an odd count rounds down. For example, 5 tiles with
        // spacing 80 and centreX 640 give 2 * 80 = 160, so delta is 480. The tiles land at 480,
        // 560, 640, 720 and 800.
        val delta = centreX - listTileCardUp.size / 2 * GameConfig.getCardSpacing()
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.d(1000)
            val posXFinal = GameConfig.getCardSpacing() * posX + delta
            val moveTo: f_2 = a_2.b(
                posXFinal,
                cardRow[0].image!!.L(),
                0.25f,
                r.a
            )
            // Each tile's callback gets its own index, so it flips only the matching cardRow entry
            // once that tile's move ends.
            Actions.runActionThen(listTileCardUp.get(posX).image!!, moveTo, CopyCardPosition(this, posX))
            posX++
        }
        BettingStage.getInstance().resetOutgameFade()
        BettingStage.getInstance().resetSettingFade()
    }

    /**
     * Calls c(true) on the cardRow entry that the layout methods set with c(false). It needs
     * cardRow to have an entry at index.
     */
    private class CopyCardPosition(private val animator: BoardAnimator, private val index: Int) :
        Runnable {
        override fun run() {
            animator.cardRow[index].image!!.c(true)
        }
    }

    init{
        stage = group
        assets = scene
        textureAtlas = GMain.atlas
        active = true
        pool = SoundManager.getInstance()
        group.b(this)
        // This fills the lateinit lists. Calling initLists later replaces them with empty lists.
        initLists()
        frameLabel = g("", g.a_2(GameConfig.getBetFont(), null))
        frameLabel.c(false)
        readyIndicator = g("", g.a_2(GameConfig.getSilverFont(), null))
        readyIndicator.c(false)
        scoreLabel = g("", g.a_2(GameConfig.getBotNameFont(), null))
        scoreLabel.j(0.7f)
        scoreLabel.c(false)
        loseIndicator = g("", g.a_2(GameConfig.getYOffset(), null))
        loseIndicator.j(0.7f)
        loseIndicator.c(false)
        dealerMarker = ImageUtils.createImage(scene.getAssets(), "van_tung")
        dealerMarker.f(0.6f)
        dealerMarker.c(false)
        group.b(dealerMarker)
        group.b(frameLabel)
        group.b(readyIndicator)
        group.b(scoreLabel)
        group.b(loseIndicator)
    }
}
