/*
 * Keeps one seat's card lists and widgets on a card table and drives their scene2d animations. The
 * constructor adds this Image, the hidden indicator labels and the dealer marker to the given
 * group. applyLayout or one of the five seat layout methods must run before anything reads
 * botAvatar, borderAva or moneyLabel, because those are set only in their branches. Card
 * animations read their lists (listTileCardUp, cardRow, discardRow) by index and measure most
 * targets from cardRow[0]'s image, so those lists must be filled first. addTrash and animateState
 * pick a row animation from a pair of integer codes, and showScoreChange sets an indicator's text
 * before animateLabel places it beside the avatar and fades it.
 */
package app.game.table

import app.GMain
import app.config.GameConfig
import app.game.bot.SoundManager
import app.game.table2.TableScene
import app.stage.action.ActionRunner
import app.stage.util.GUI
import app.ui.betting.BettingStage
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo
import com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy
import com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align
import java.util.ArrayList

// Holds a player's card rows on the table and plays their swing and move animations.
// Places the seats of the card table: bot avatars, money and name labels, avatar borders
// and the dealer marker, and exposes the state the table reads back.
// Animates the discard row, the card row and the two face-up tiles on the board.
// Animates the table: moves tiles when they are removed or merged, places and
// moves score labels, and shows score changes.
class BoardAnimator(group: Group, scene: TableScene) : Image() {
    /**
     * The group passed to the constructor; init adds this actor and the labels to it, and every
     * layout method adds its four new seat widgets to it.
     */
    val stage: Group
    /**
     * The scene whose assets field supplies the "bot<n>" avatar images in every layout method.
     */
    val assets: TableScene
    /**
     * Read from GMain.atlas once in init; each layout method creates the avatar border from it.
     */
    val textureAtlas: TextureAtlas
    /**
     * Many animation targets use cardRow[0].image's x and y, so any method that moves cards throws
     * IndexOutOfBoundsException when this list is empty. listTileCardDown and hand return this
     * same object.
     */
    lateinit var cardRow: ArrayList<Card>

    /**
     * revealCards, swingPairIn, animateSeat and animateMerge(tile) read indices 0 and 1, so they
     * need at least two entries. opponents returns this same list.
     */
    lateinit var listTileCardUp: ArrayList<Card>

    /**
     * Written by setSelectedSeat, read through selected and set back to null by resetSeat.
     */
    var focusedTile: Card? = null
    /**
     * True after construction and after resetSeat; setHidden stores its argument here unchanged,
     * and isActive reads it.
     */
    var active: Boolean
    /**
     * lateinit: assigned only inside a layout method's branch, so avatarRegion, addTextureActor,
     * animateLabel and the layout methods' own addActor calls throw
     * UninitializedPropertyAccessException before the first valid layout call.
     */
    public lateinit var botAvatar                : Image
    /**
     * Null until a layout branch runs, and each layout call replaces it with a new "$0" label, so
     * refreshBetLabel (which uses !!) must follow the layout call for the balance to show.
     */
    @JvmField var moneyLabel: Label? = null
    /**
     * Replaced on each layout call; lbName returns it.
     */
    var nameLabel: Label? = null
    /**
     * Created hidden in init; statusLabel returns it through secondaryLabel, and resetSeat hides
     * it.
     */
    var readyIndicator: Label
    /**
     * showScoreChange writes the loss amount here; it is hidden at construction and by resetSeat.
     */
    var loseIndicator: Label

    /**
     * Each layout branch creates this hidden at the avatar's position minus 1.5 and 8, and
     * resetSeat hides it; until the first layout call, reading it throws because it is lateinit.
     */
    lateinit var borderAva: Image
    /**
     * Created once in init and added to the group there; the layout methods only move it with
     * setPosition, so its draw order stays where init put it. speechBubble returns it.
     */
    var dealerMarker: Image
    val pool: SoundManager
    /**
     * Marked lateinit but assigned in init, so it is set after construction; turnIndicator returns
     * it.
     */
    lateinit var frameLabel: Label
    /**
     * Shows gains; gainIndicator and winIndicator both return this same label.
     */
    var scoreLabel: Label
    /**
     * The position of an entry sets its slot in addTrash, discardTile, collectTile and
     * animateRemoval, so reordering this list moves the cards.
     */
    lateinit var discardRow: ArrayList<Card>
    // Other names the pieces read for the lists and labels above.
    public val listTileCardDown         : ArrayList<Card> get() = cardRow
    public val gainIndicator            : Label get() = scoreLabel
    /**
     * Because this is scoreLabel, resetSeat's winIndicator line hides the gain label.
     */
    private val winIndicator: Label? get() = scoreLabel
    private val secondaryLabel: Label? get() = readyIndicator

    // The avatar's region; setting it swaps the avatar's drawable as addTextureActor does.
    var avatarRegion: TextureRegion
        get() = (botAvatar.drawable as TextureRegionDrawable).region
        set(value) = addTextureActor(value)

    /**
     * Assigns three new empty lists; init calls it so the lateinit lists exist before any other
     * call. resetSeat instead clears the existing lists in place, so a caller holding the list
     * from hand, discards or opponents sees the clearing but not a later initLists call.
     */
    fun initLists() {
        listTileCardUp = ArrayList()
        cardRow = ArrayList()
        discardRow = ArrayList()
    }

    /**
     * Orders the pair by the first card's isSelected flag: the selected card tilts by +15 degrees
     * and the other by -15. For example, if index 0 is not selected, index 1 becomes first and
     * turns +15 while index 0 turns -15. animateMerge(tile) sets that flag.
     */
    fun revealCards() {
        val first: Card
        val second: Card
        if (listTileCardUp.get(0).isSelected) {
            first = listTileCardUp.get(0)
            second = listTileCardUp.get(1)
        } else {
            first = listTileCardUp.get(1)
            second = listTileCardUp.get(0)
        }

        // setZIndex with an index past the child count moves the actor to the end of its parent,
        // so both cards draw above their siblings; first is raised last, so it ends on top of
        // second.
        second.image!!.setZIndex(1000)
        first.image!!.setZIndex(1000)

        // rotate around the bottom centre of each card
        first.image!!.setOrigin(first.image!!.width / 2, first.image!!.height)
        second.image!!.setOrigin(second.image!!.width / 2, second.image!!.height)

        // rotateBy is relative, so calling revealCards twice tilts each card by 30 degrees in
        // total; the null argument means no callback runs when the rotation ends.
        ActionRunner.runActionThen(
            first.image!!,
            Actions.rotateBy(
                15f,
                0.5f,
                Interpolation.swingOut
            ), null
        )
        ActionRunner.runActionThen(
            second.image!!,
            Actions.rotateBy(
                -15f,
                0.5f,
                Interpolation.swingOut
            ), null
        )
    }

    /**
     * Uses a fixed order, not the selection: index 0 gets -15 and index 1 gets 15. The 0.25
     * duration is half the 0.5 used in revealCards.
     */
    fun swingPairIn() {
        // Every card in cardRow is hidden first, so only the two face-up tiles show during the
        // swing.
        for (i in cardRow) {
            i.image!!.isVisible = false
        }
        val tile: Card
        val tile2: Card
        tile = listTileCardUp.get(0)
        tile2 = listTileCardUp.get(1)

        // moveBy, setColor and setScale here take effect at once; only the rotations below are
        // timed actions.
        tile.image!!.moveBy(0f, -30f)
        tile2.image!!.moveBy(0f, -30f)

        // Actor colour setters copy the components, so tinting the images does not change the
        // shared Color.GRAY constant.
        tile.image!!.color = Color.GRAY
        tile2.image!!.color = Color.GRAY
        // The 0.6 scale matches the end scale used by the layout methods, so later layout calls do
        // not visibly resize these tiles.
        tile.image!!.setScale(0.6f)
        tile2.image!!.setScale(0.6f)

        tile.image!!.setZIndex(1000)
        tile2.image!!.setZIndex(1000)

        tile.image!!.setOrigin(tile.image!!.width / 2, tile.image!!.height)
        tile2.image!!.setOrigin(tile2.image!!.width / 2, tile2.image!!.height)

        ActionRunner.runActionThen(
            tile.image!!,
            Actions.rotateBy(
                -15f,
                0.25f,
                Interpolation.swingOut
            ), null
        )
        ActionRunner.runActionThen(
            tile2.image!!,
            Actions.rotateBy(
                15f,
                0.25f,
                Interpolation.swingOut
            ), null
        )

    }

    /**
     * cardRow must have at least as many entries as listTileCardUp, because each tile also indexes
     * cardRow[posX]. Every target is measured from cardRow[0], so tiles step right by
     * GameConfig.smallWidth2 per index.
     */
    fun layoutDownCards() {
        // For example, with posX 2 the target x is cardRow[0].x + minOffset + 2 * smallWidth2 -
        // 60, and every tile shares the y cardRow[0].y + rowSpacing.
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.setZIndex(1000)
            // The down card at the same index is hidden as its tile moves over it, which is why
            // cardRow must be at least as long as listTileCardUp.
            cardRow[posX].image!!.isVisible = false
            ActionRunner.runActionsThen(
                tile.image!!,
                null,
                Actions.scaleTo(
                    0.6f,
                    0.6f,
                    0.5f,
                    Interpolation.linear
                ),
                Actions.moveTo(
                    cardRow[0].image!!.x + GameConfig.minOffset + GameConfig.smallWidth2 * posX - 60,
                    cardRow[0].image!!.y + GameConfig.rowSpacing,
                    0.5f,
                    Interpolation.fastSlow
                )
            )
            posX++
        }
    }

    /**
     * With a screen width of 1280, three tiles and smallWidth2 of 40, delta is 640 - 120 = 520 and
     * the tiles go to x 600, 640 and 680, all at cardRow[0].y + colSpacing - 40.
     */
    fun layoutDownCardsCentered() {
        val centreX = GMain.screenWidth / 2
        val delta = centreX - listTileCardUp.size * GameConfig.smallWidth2
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.setZIndex(1000)
            cardRow[posX].image!!.isVisible = false
            ActionRunner.runActionsThen(
                tile.image!!,
                null,
                Actions.scaleTo(
                    0.6f,
                    0.6f,
                    0.5f,
                    Interpolation.linear
                ),
                Actions.moveTo(
                    delta + GameConfig.smallWidth2 * posX + 80,
                    cardRow[0].image!!.y + GameConfig.colSpacing - 40,
                    0.5f,
                    Interpolation.fastSlow
                )
            )
            posX++
        }
    }

    /**
     * Differs from layoutDownCards only in the x base (cardRow[0].x - 120 + rowCount here,
     * cardRow[0].x + minOffset - 60 there); the y, scale, timing and the hiding of matching down
     * cards are the same.
     */
    fun layoutUpCards() {
        // The offset is 120 left of cardRow[0]. GameConfig.rowCount is added to it as a pixel offset.
        val spLabel: Float = cardRow[0].image!!.x - 120
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.setZIndex(1000)
            cardRow[posX].image!!.isVisible = false

            ActionRunner.runActionsThen(
                tile.image!!,
                null,
                Actions.scaleTo(
                    0.6f,
                    0.6f,
                    0.5f,
                    Interpolation.linear
                ),
                Actions.moveTo(
                    spLabel + GameConfig.rowCount + GameConfig.smallWidth2 * posX,
                    cardRow[0].image!!.y + GameConfig.rowSpacing,
                    0.5f,
                    Interpolation.fastSlow
                )
            )
            posX++
        }
    }

    /**
     * Lines the face-up tiles up around the screen centre at cardRow[0]'s y without rescaling
     * them. size / 2 is integer division: with 5 tiles, padding 100 and centre 640, delta is 440
     * and the tiles land at 440 to 840; with 4 tiles delta is also 440.
     */
    fun moveCardsIntoPlace() {
        val centreX = GMain.screenWidth / 2
        val delta = centreX - listTileCardUp.size / 2 * GameConfig.padding
        var posX = 0
        for (tile in listTileCardUp) {
            tile.image!!.setZIndex(1000)
            val posXFinal = (GameConfig.padding * posX + delta).toFloat()
            val moveTo: MoveToAction = Actions.moveTo(
                posXFinal,
                cardRow[0].image!!.y,
                0.25f,
                Interpolation.linear
            )
            // Each tile's callback gets its own index, so it moves only the matching cardRow entry
            // under the tile once that tile's move ends.
            ActionRunner.runActionThen(listTileCardUp.get(posX).image!!, moveTo, CopyCardPosition(this, posX))
            posX++
        }
        // Both fade resets run as soon as the moves are queued, not when they end.
        BettingStage.getInstance().resetOutgameFade()
        BettingStage.getInstance().resetSettingFade()
    }

    /**
     * Order matters: this actor is added before the labels and the marker, and the seat widgets
     * that layout calls add later draw above all of them.
     */
    init{
        stage = group
        assets = scene
        textureAtlas = GMain.atlas
        active = true
        pool = SoundManager.getInstance()
        group.addActor(this)
        initLists()
        // A null font colour in LabelStyle leaves the label's own colour as its only tint, which
        // showScoreChange resets to opaque white.
        frameLabel = Label("", Label.LabelStyle(GameConfig.betFont, null))
        frameLabel.isVisible = false
        readyIndicator = Label("", Label.LabelStyle(GameConfig.silverFont, null))
        readyIndicator.isVisible = false
        scoreLabel = Label("", Label.LabelStyle(GameConfig.botNameFont, null))
        scoreLabel.setFontScale(0.7f)
        scoreLabel.isVisible = false
        loseIndicator = Label("", Label.LabelStyle(GameConfig.blackFont, null))
        loseIndicator.setFontScale(0.7f)
        loseIndicator.isVisible = false
        // The marker image comes from scene.assets; it starts at 0.6 scale and hidden, and only
        // the layout methods position it.
        dealerMarker = GUI.createImage(scene.assets, "van_tung")
        dealerMarker.setScale(0.6f)
        dealerMarker.isVisible = false
        group.addActor(dealerMarker)
        group.addActor(frameLabel)
        group.addActor(readyIndicator)
        group.addActor(scoreLabel)
        group.addActor(loseIndicator)
    }

    /**
     * The player's saved balance, written at the start of a table; it is coins, the value
     * refreshBetLabel shows.
     */
    var startTime: Long
        get() = coins
        set(timeInSeconds) {
            // Writing here changes coins but not moneyLabel; the label text changes only when
            // refreshBetLabel runs.
            coins = timeInSeconds
        }

    /**
     * Stores the card as given, without checking that it is in any of the lists.
     */
    fun setSelectedSeat(tile: Card) {
        focusedTile = tile
    }

    /**
     * Returns dealerMarker itself, so moving or hiding this image also moves or hides the dealer
     * marker.
     */
    val speechBubble: Image? get() {
        return dealerMarker
    }

    /**
     * The argument is stored unchanged, so setHidden(true) makes isActive return true.
     */
    fun setHidden(hidden: Boolean) {
        active = hidden
    }

    /**
     * Throws UninitializedPropertyAccessException before any layout call has set borderAva.
     */
    val borderAvatar: Image get() {
        return borderAva
    }

    val turnIndicator: Label? get() {
        return frameLabel
    }

    /**
     * Sorts the face-up list in place; because the layout and swing methods pick slots and pairs
     * by index, the sort decides where each tile lands.
     */
    fun sortPlayers() {
        listTileCardUp.sortWith(BotTypeComparator)
    }

    /**
     * Clears the lists in place and hides the indicators, marker and border, but leaves coins,
     * botAvatar, moneyLabel and nameLabel as they are and removes nothing from the group. The
     * borderAva line throws if no layout call has run yet.
     */
    fun resetSeat() {
        listTileCardUp.clear()
        cardRow.clear()
        discardRow.clear()
        focusedTile = null
        active = true
        frameLabel!!.isVisible = false
        readyIndicator!!.isVisible = false
        dealerMarker!!.isVisible = false
        winIndicator!!.isVisible = false
        loseIndicator!!.isVisible = false
        borderAva.isVisible = false
    }

    fun getMoneyLabel(): Label? {
        return moneyLabel
    }

    /**
     * tileStart picks the layout and oldPosition refines it: 0 spreads the tiles by the discard
     * count; 1 uses centred for old 2, else up; 2 uses down for old 3, centred for old 4, else up;
     * 3 uses down for old 4 or 5, else centred; 4 and 5 use down. Any other tileStart does
     * nothing.
     */
    fun animateState(tileStart: Int, oldPosition: Int) {
        when (tileStart) {
            0 -> {
                // Centring uses discardRow's size even though listTileCardUp is what moves. With a
                // 1280 screen, 4 discards and smallWidth2 of 40, startX is 590 - 80 = 510, so tile
                // k goes to x 410 + 40k at cardRow[0].y + maxOffset.
                var startX = ((GMain.screenWidth / 2) - 50).toFloat()
                startX -= (discardRow.size / 2) * GameConfig.smallWidth2
                var offset = 0
                for (i in listTileCardUp) {
                    // clearListeners drops the image's input listeners, so the tiles stop reacting
                    // to touches before they move.
                    i.getImage()!!.clearListeners()
                    i.getImage()!!.setZIndex(1000)
                    //move them to the right size
                    ActionRunner.runActionsThen(
                        i.getImage()!!,
                        null,
                        Actions.scaleTo(0.6f, 0.6f, 0.5f, Interpolation.linear),

                        Actions.moveTo(
                            ((startX + (offset * GameConfig.smallWidth2)) - 100).toFloat(),
                            (cardRow[0].getImage()!!.y + GameConfig.maxOffset),
                            0.5f,
                            Interpolation.fastSlow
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
     * state selects a layout method whose indices run from 0 to state - 1: 2 uses layoutTableAlt
     * (0-1), 3 layoutTable (0-2), 4 placeSeat (0-3), 5 layoutBot (0-4) and 6 layoutSeat (0-5). Any
     * other state does nothing.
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
     * botAvatar is created from the image "bot<seat + 1>", so seat 0 loads "bot1".
     */
    fun placeSeat(seat: Int) {
        // An index outside 0..3 matches no branch, so the addActor calls below add the widgets
        // from the previous layout call again, or throw if botAvatar was never set.
        when (seat) {
            0 -> {
                // Image's default origin is its bottom-left corner, so the 0.85 scale shrinks the
                // avatar towards setPosition's point without moving it.
                botAvatar = GUI.createImage(assets.assets, "bot${seat + 1}").apply {
                    setPosition(GameConfig.cardHeight.toFloat(), GameConfig.yOffset.toFloat())
                    setScale(0.85f)
                }
                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null)).apply {
                    // The money label is scaled unevenly, 0.45 wide and 0.5 high, for seat 0;
                    // seats 1 to 3 use 0.4 on both axes.
                    setFontScale(0.45f, 0.5f)
                    setPosition(
                        GameConfig.cardHeight + 50f,
                        GameConfig.yOffset + 82f
                    )
                }
                // Only seat 0 places its name at fixed config offsets. Seats 1 to 3 centre the
                // name on the avatar with setPosition(x, y, Align.center).
                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null)).apply {
                    setFontScale(0.8f)
                    setPosition(
                        GameConfig.cardHeight + 70f,
                        GameConfig.yOffset + 120f
                    )
                }
                // The border takes the avatar's scale and sits 1.5 left of and 8 below the
                // avatar's corner.
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    setScale(0.85f)
                    isVisible = false
                    setPosition(
                        botAvatar!!.x - (1.5f),
                        botAvatar!!.y - (8)
                    )
                }
                dealerMarker!!.setPosition(
                    GameConfig.cardHeight + 360f,
                    GameConfig.cardWidth + 130f
                )

            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seat + 1}").apply {
                    // Seats 1 and 3 share the y smallGap + 30, and their money labels sit 61 above
                    // it.
                    setPosition(GameConfig.cardGap.toFloat(), GameConfig.smallGap + 30f)
                    setScale(0.7f)
                }
                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null)).apply {
                    setFontScale(0.4f)
                    setPosition(
                        GameConfig.cardGap.toFloat() + 45,
                        GameConfig.smallGap.toFloat() + 30 + 61
                    )
                }
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null)).apply {
                    setFontScale(0.6f)
                    // The alignment 1 is Align.center, so this point is the label's centre. width
                    // and height are the avatar's unscaled size: an avatar 100 wide at x 200
                    // centres the name at x 235.
                    setPosition(
                        botAvatar!!.x + (botAvatar!!.width / 2) - 15,
                        botAvatar!!.y + botAvatar!!.height / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    setScale(0.7f)
                    isVisible = false
                    setPosition(
                        botAvatar!!.x - (1.5f),
                        botAvatar!!.y - (8)
                    )
                }
                dealerMarker!!.setPosition(
                    GameConfig.cardGap - 150f,
                    GameConfig.smallGap + 175f
                )

            }
            2 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seat + 1}").apply {
                    setPosition(
                        GameConfig.multiplier.toFloat(), GameConfig.wideGap.toFloat()
                    )
                    setScale(0.7f)
                }
                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null)).apply {
                    setFontScale(0.4f)
                    setPosition(
                        GameConfig.multiplier + 45f,
                        GameConfig.wideGap + 61f
                    )
                }
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null)).apply {
                    setFontScale(0.6f)
                    setPosition(
                        botAvatar!!.x + (botAvatar!!.width / 2) - 15,
                        botAvatar!!.y + botAvatar!!.height / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {
                    setScale(0.7f)
                    isVisible = false
                    setPosition(
                        botAvatar!!.x - (1.5f),
                        botAvatar!!.y - (8)
                    )
                }
                dealerMarker!!.setPosition(
                    GameConfig.multiplier + 130f,
                    GameConfig.smallGap + 75f
                )
            }
            3 -> {

                botAvatar = GUI.createImage(assets.assets, "bot${seat + 1}").apply {
                    setPosition(GameConfig.bigGap.toFloat(), GameConfig.smallGap + 30f)
                    setScale(0.7f)
                }
                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null)).apply {
                    setFontScale(0.4f)
                    setPosition(
                        GameConfig.bigGap.toFloat() + 45,
                        GameConfig.smallGap.toFloat() + 30 + 61
                    )
                }
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null)).apply {
                    setFontScale(0.6f)
                    setPosition(
                        botAvatar!!.x + (botAvatar!!.width / 2) - 15,
                        botAvatar!!.y + botAvatar!!.height / 2 + 20,
                        1
                    )
                }
                borderAva = GUI.createImage(textureAtlas, "border_avatar").apply {

                    setScale(0.7f)
                    isVisible = false
                    setPosition(
                        botAvatar!!.x - (1.5f),
                        botAvatar!!.y - (8)
                    )
                }
                dealerMarker!!.setPosition(
                    GameConfig.bigGap + 220f,
                    GameConfig.smallGap + 175f
                )
            }
        }
        // Each call adds four newly created actors, so the widgets from an earlier layout call
        // stay in the group; addActor on the same actor again only moves it to the top.
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)
    }

/**
 * The avatar images come from assets.assets, the avatar border from textureAtlas. Each
 * layoutSeat call overwrites the fields, so they refer only to the seat drawn last.
 */
    // Places the avatar, money label, name label, avatar border and dealer marker for the seat at index.
    fun layoutSeat(index: Int) {
        // Index must be 0..5. Any other value matches no branch, so the fields keep what the last
        // call left and are passed to stage.addActor again. Before any valid call, reading borderAva at
        // the end throws.
        when (index) {
            0 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.cardHeight.toFloat(), GameConfig.yOffset.toFloat())
                botAvatar?.setScale(.85f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.45f, .5f)
                moneyLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 50, GameConfig.yOffset.toFloat() + 82)
                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.8f)
                nameLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 70, GameConfig.yOffset.toFloat() + 120)
                // borderAva takes the same setScale as botAvatar in every branch (.85 here, .7
                // elsewhere), so change the two together.
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.85f)
                borderAva.isVisible = false
                // borderAva's coordinates come from botAvatar's x and y, minus 1.5 and 8.
                // botAvatar must be created and set before this line.
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                // For seat 0 this method puts the marker 370 right of cardHeight, while placeSeat,
                // layoutTable, layoutTableAlt and layoutBot use 360.
                dealerMarker!!.setPosition(GameConfig.cardHeight + 370.toFloat(), GameConfig.cardWidth + 130.toFloat())
            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                // Seats 1 and 5 use cardWidth as their y, seats 2 and 4 use smallGap + 8, and seat
                // 3 uses wideGap.
                botAvatar?.setPosition(GameConfig.cardGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.setScale(.7f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.4f)
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.6f)
                // The name label is computed from botAvatar's x, width, y and height, so it depends on the
                // avatar calls above.
                nameLabel!!.setPosition(botAvatar!!.x + (botAvatar!!.width / 2) - 15, (botAvatar!!.y + (botAvatar!!.height / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.7f)
                borderAva.isVisible = false
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                dealerMarker!!.setPosition(GameConfig.cardGap.toFloat() - 200, GameConfig.cardWidth.toFloat() + 45)
            }
            2 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                // The avatar y is smallGap + 8, and the money label adds 61 to that same base.
                botAvatar?.setPosition(GameConfig.cardGap.toFloat(), GameConfig.smallGap + 8.toFloat())
                botAvatar?.setScale(.7f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.4f)
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.smallGap + 8 + 61.toFloat())
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.6f)
                nameLabel!!.setPosition(botAvatar!!.x + (botAvatar!!.width / 2) - 15, (botAvatar!!.y + (botAvatar!!.height / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.7f)
                borderAva.isVisible = false
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                // The marker sits 200 left of the avatar column and 45 above the avatar's y.
                dealerMarker!!.setPosition(GameConfig.cardGap.toFloat() - 200, (GameConfig.smallGap + 8 + 45).toFloat())
            }
            3 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.multiplier.toFloat(), GameConfig.wideGap.toFloat())
                botAvatar?.setScale(.7f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.4f)
                moneyLabel!!.setPosition(GameConfig.multiplier.toFloat() + 45, GameConfig.wideGap.toFloat() + 61)
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.6f)
                nameLabel!!.setPosition(botAvatar!!.x + (botAvatar!!.width / 2) - 15, (botAvatar!!.y + (botAvatar!!.height / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.7f)
                borderAva.isVisible = false
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                dealerMarker!!.setPosition(GameConfig.multiplier.toFloat() + 130, GameConfig.smallGap + 75.toFloat())
            }
            4 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.bigGap.toFloat(), GameConfig.smallGap + 8.toFloat())
                botAvatar?.setScale(.7f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.4f)
                moneyLabel!!.setPosition(GameConfig.bigGap.toFloat() + 45, GameConfig.smallGap + 8 + 61.toFloat())
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.6f)
                nameLabel!!.setPosition(botAvatar!!.x + (botAvatar!!.width / 2) - 15, (botAvatar!!.y + (botAvatar!!.height / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.7f)
                borderAva.isVisible = false
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                // Seats 4 and 5 share the column bigGap and put the marker 250 to its right; only
                // their y differs.
                dealerMarker!!.setPosition(GameConfig.bigGap + 250.toFloat(), GameConfig.smallGap + 8 + 45.toFloat())
            }
            5 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(GameConfig.bigGap.toFloat(), GameConfig.cardWidth.toFloat())
                botAvatar?.setScale(.7f)
                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(.4f)
                moneyLabel!!.setPosition(GameConfig.bigGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)
                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(.6f)
                nameLabel!!.setPosition(botAvatar!!.x + (botAvatar!!.width / 2) - 15, (botAvatar!!.y + (botAvatar!!.height / 2) + 20), 1)
                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(.7f)
                borderAva.isVisible = false
                borderAva.setPosition((botAvatar!!.x - 1.5f), (botAvatar!!.y - 8))
                dealerMarker!!.setPosition(GameConfig.bigGap + 250.toFloat(), GameConfig.cardWidth.toFloat() + 45)
            }
        }

        // The same four fields are added whatever index was passed, so after an unmatched index
        // the previous seat's widgets are re-added.
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)
    }

    /**
     * Three seats: 0 bottom at cardHeight/yOffset, 1 at cardGap and 2 at bigGap, both at y
     * smallGap, with the marker 50 above that row.
     */
    fun layoutTable(seatIndex: Int) {
        when (seatIndex) {
            0 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.setPosition(GameConfig.cardHeight.toFloat(), GameConfig.yOffset.toFloat())

                botAvatar?.setScale(0.85f)

                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.45f, 0.5f)
                moneyLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 50,
                    GameConfig.yOffset.toFloat() + 82)

                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.8f)
                nameLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 70,
                    GameConfig.yOffset.toFloat() + 120
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.85f)
                borderAva.isVisible = false

                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)


                // Seat 0 is set the same way in every layout method apart from this marker offset,
                // so a change to seat 0 must be made in all five.
                dealerMarker!!.setPosition(GameConfig.cardHeight.toFloat() + 360, GameConfig.cardWidth.toFloat() + 130)

            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.setPosition(GameConfig.cardGap.toFloat(), GameConfig.smallGap.toFloat())

                botAvatar?.setScale(0.7f)

                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                nameLabel!!.setPosition(
                    botAvatar!!.x + botAvatar!!.width / 2f - 15,
                    botAvatar!!.y + botAvatar!!.height / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false

                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                // The marker is placed 200 left of cardGap, beside the seat 1 avatar.
                dealerMarker!!.setPosition(GameConfig.cardGap.toFloat() - 200, GameConfig.smallGap.toFloat() + 50)

            }
            2 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.setPosition(GameConfig.bigGap.toFloat(), GameConfig.smallGap.toFloat())

                botAvatar?.setScale(0.7f)

                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.bigGap.toFloat() + 45, GameConfig.smallGap.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                nameLabel!!.setPosition(
                    botAvatar!!.x + botAvatar!!.width / 2f - 15,
                    botAvatar!!.y + botAvatar!!.height / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false

                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                dealerMarker!!.setPosition(GameConfig.bigGap.toFloat() + 250, GameConfig.smallGap.toFloat() + 50)

            }
        }
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)

    }

    /**
     * Two seats: 0 at the bottom as elsewhere and 1 at multiplier/wideGap, the spot placeSeat uses
     * for seat 2 and layoutSeat for seat 3.
     */
    fun layoutTableAlt(seatIndex: Int) {
        when (seatIndex) {
            0 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.setPosition(GameConfig.cardHeight.toFloat(), GameConfig.yOffset.toFloat())

                botAvatar?.setScale(0.85f)

                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.45f, 0.5f)
                moneyLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 50,
                    GameConfig.yOffset.toFloat() + 82)

                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.8f)
                nameLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 70,
                    GameConfig.yOffset.toFloat() + 120
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.85f)
                borderAva.isVisible = false

                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)


                dealerMarker!!.setPosition(GameConfig.cardHeight.toFloat() + 360, GameConfig.cardWidth.toFloat() + 130)

            }
            1 -> {
                botAvatar = GUI.createImage(assets.assets, "bot${seatIndex + 1}")
                botAvatar?.setPosition(GameConfig.multiplier.toFloat(), GameConfig.wideGap.toFloat())

                botAvatar?.setScale(0.7f)

                moneyLabel = Label("$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.4f)
                moneyLabel!!.setPosition(GameConfig.multiplier.toFloat() + 45, GameConfig.wideGap.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                nameLabel!!.setPosition(
                    botAvatar!!.x + botAvatar!!.width / 2f - 15,
                    botAvatar!!.y + botAvatar!!.height / 2f + 20,
                    1
                )

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.7f)
                borderAva.isVisible = false

                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

                // The marker y comes from smallGap, not wideGap, so it does not follow the
                // avatar's y.
                dealerMarker!!.setPosition(GameConfig.multiplier.toFloat() + 130, GameConfig.smallGap.toFloat() + 75)
            }
        }
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)
    }


    /**
     * Returns cardRow itself, not a copy, so changes made through it change the list the
     * animations read.
     */
    val hand: ArrayList<Card> get() {
        return cardRow
    }

    val discards: ArrayList<Card> get() {
        return discardRow
    }

    val opponents: ArrayList<Card> get() {
        return listTileCardUp
    }

    /**
     * The balance that refreshBetLabel formats; startTime reads and writes this same value. It
     * starts at 0.
     */
    var coins: Long = 0L


    val selected: Card? get() {
        return focusedTile
    }

    val isActive: Boolean
        get() = active

    val lbName: Label? get() {
        return nameLabel
    }

    val statusLabel: Label? get() {
        return secondaryLabel
    }

    /**
     * Formats coins through GameConfig.formatMoney after a literal "$"; throws if no layout call
     * has created moneyLabel.
     */
    fun refreshBetLabel() {
        moneyLabel!!.setText("$" + GameConfig.formatMoney(coins))
    }

    /**
     * fromRow and toRow pick the row animation: 0 re-centres the discards under the card row; 1
     * discards for toRow 2, else collects; 2 removes for 3, discards for 4, else collects; 3
     * removes for 4 or 5, else discards; 4 and 5 remove. The scale and z changes above apply
     * whatever fromRow is.
     */
    fun addTrash(fromRow: Int, toRow: Int, tileTrash: Card) {
        // Listeners are cleared only when the image is attached to a parent.
        if (tileTrash.image!!.parent != null) {
            tileTrash.image!!.clearListeners()
        }
        // The card snaps to 0.5 at once; the row animations then scale it to 0.6 when it is found
        // in discardRow.
        tileTrash.image!!.setScale(0.5f, 0.5f)
        tileTrash.image!!.setZIndex(1000)
        when (fromRow) {
            0 -> {
                // The face-up tiles are lined up first, so their moves and the discard moves run
                // together.
                moveCardsIntoPlace()
                // Lays the discard row out again, centred under the card row
                var posX: Float = (GMain.screenWidth / 2 - 50).toFloat()
                // size / 2 is integer division: with a 1280 screen, 5 discards and smallWidth2 of
                // 40, posX is 590 - 80 = 510 and the slots run from 510 to 670.
                posX -= (discardRow!!.size) / 2 * GameConfig.smallWidth2
                for (i in discardRow!!.indices) {
                    // The card is matched with ==; only a matching entry is rescaled, and the
                    // others slide to their slots without scaling.
                    if (discardRow!![i] == tileTrash) {
                        ActionRunner.runActionsThen(
                            tileTrash.image!!,
                            null,
                            *arrayOf<Action>(
                                Actions.scaleTo(0.6f, 0.6f, 0.25f, Interpolation.linear),
                                Actions.moveTo(
                                    posX + i * GameConfig.smallWidth2,
                                    cardRow!![0].image!!.y + GameConfig.maxOffset,
                                    0.25f,
                                    Interpolation.fastSlow
                                )
                            )
                        )
                    } else {
                        ActionRunner.runActionThen(
                            discardRow!![i].image!!,
                            Actions.moveTo(
                                posX + i * GameConfig.smallWidth2,
                                cardRow!![0].image!!.y + GameConfig.maxOffset,
                                0.25f,
                                Interpolation.fastSlow
                            ),
                            null
                        )
                    }
                }
            }
            1 -> if (toRow == 2) {
                discardTile(tileTrash)
            } else {
                collectTile(tileTrash)
            }
            2 -> when (toRow) {
                3 -> animateRemoval(tileTrash)
                4 -> discardTile(tileTrash)
                else -> collectTile(tileTrash)
            }
            3 -> if (toRow == 4 || toRow == 5) {
                animateRemoval(tileTrash)
            } else {

                discardTile(tileTrash)
            }
            4, 5 -> animateRemoval(tileTrash)
        }
    }

    // Moves both face-up cards to the screen centre just above the card row
    fun animateMerge(tile: Card) {
        // The given tile is raised and marked selected, and that flag later decides the order in
        // revealCards.
        tile.image!!.setZIndex(1000)
        tile.setSelected(true)
        listTileCardUp!![0].image!!.clearListeners()
        listTileCardUp!![1].image!!.clearListeners()
        // Both face-up cards go to one point, centred using the given tile's width and 30 below
        // cardRow[0], so they end up stacked at full size after 0.15 seconds.
        with(listTileCardUp!![0].image!!) {
            ActionRunner.runActionsThen(
                this, null,
                *arrayOf<Action>(
                    Actions.moveTo(
                        GMain.screenWidth / 2 - tile.image!!.width / 2f,
                        cardRow!![0].image!!.y - 30,
                        0.15f,
                        Interpolation.fastSlow
                    ),
                    Actions.scaleTo(1f, 1f, 0.15f, Interpolation.fastSlow)
                )
            )
        }
        with(listTileCardUp!![1].image!!) {
            ActionRunner.runActionsThen(
                this, null,
                *arrayOf<Action>(
                    Actions.moveTo(
                        GMain.screenWidth / 2 - tile.image!!.width / 2f,
                        cardRow!![0].image!!.y - 30,
                        0.15f,
                        Interpolation.fastSlow
                    ),
                    Actions.scaleTo(1f, 1f, 0.15f, Interpolation.fastSlow)
                )
            )
        }
    }

    // Places the avatar, money label, name label and border of the given seat and moves dealerMarker;
    // any other index adds the widgets from the last layout again.
    fun layoutBot(index: Int) {
        // Seats 1 to 4 here use the positions layoutSeat gives seats 1, 2, 4 and 5, but the avatar
        // image still follows the index, so seat 3 loads "bot4" where layoutSeat's seat 4 loads
        // "bot5".
        when (index) {
            0 -> {
                 botAvatar = GUI.createImage(assets.assets, "bot${index + 1}")
                botAvatar?.setPosition(
                    GameConfig.cardHeight.toFloat(),
                    GameConfig.yOffset.toFloat()
                )
                botAvatar?.setScale(0.85f)

                moneyLabel = Label("\$0", Label.LabelStyle(GameConfig.botNameFont, null))
                moneyLabel!!.setFontScale(0.45f, 0.5f)
                moneyLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 50, GameConfig.yOffset.toFloat() + 82)

                nameLabel = Label("you", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.8f)
                nameLabel!!.setPosition(GameConfig.cardHeight.toFloat() + 70, GameConfig.yOffset.toFloat() + 120)

                borderAva = GUI.createImage(textureAtlas, "border_avatar")
                borderAva.setScale(0.85f)
                borderAva.isVisible = false
                borderAva.setPosition(botAvatar!!.x - 1.5f, botAvatar!!.y - 8)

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
                moneyLabel!!.setPosition(GameConfig.cardGap.toFloat() + 45, GameConfig.cardWidth.toFloat() + 61)

                nameLabel = Label("Clark", Label.LabelStyle(GameConfig.nplFont, null))
                nameLabel!!.setFontScale(0.6f)
                val nameX = botAvatar!!.x + (botAvatar!!.width / 2) - 15
                val nameY = botAvatar!!.y + (botAvatar!!.height / 2) + 20
                // Align.center gives the same centring that the other layout methods get by
                // passing 1.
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
        stage.addActor(botAvatar)
        stage.addActor(moneyLabel)
        stage.addActor(nameLabel)
        stage.addActor(borderAva)
    }

    /**
     * With a 1280 screen, 3 discards and smallWidth2 of 40, centerX is 640 - 120 = 520 and the
     * slots are 520, 560 and 600, at cardRow[0].y + colSpacing. An exception, such as from an
     * empty cardRow, is caught and ends the loop, so moves already queued still run and the rest
     * are skipped.
     */
    fun discardTile(tile: Card){
        try {
            val centerX = (GMain.screenWidth/2) - (discardRow!!.size * GameConfig.smallWidth2)
            for (i in discardRow!!.indices){
                if(discardRow!![i]==tile){
                    ActionRunner.runActionsThen(
                        tile.image!!,
                        null,
                        scaleTo(.6f,.6f,.25f, Interpolation.linear),
                        moveTo(
                            centerX + i * GameConfig.smallWidth2, cardRow!![0].image!!.y + GameConfig.colSpacing,
                            .25f,
                            Interpolation.fastSlow
                        )
                    )
                }
                else{
                    ActionRunner.runActionThen(
                        discardRow!![i].image!!,
                        moveTo(
                            centerX + i * GameConfig.smallWidth2, cardRow!![0].image!!.y + GameConfig.colSpacing,
                            .25f,
                            Interpolation.fastSlow
                        ),
                        null
                    )
                }
            }
        }catch (e:Exception){}
    }

    /**
     * Detaches the first two down-card images from their parent while the cards stay in cardRow;
     * it needs two entries in cardRow and in listTileCardUp.
     */
    fun animateSeat(name:String){
        cardRow!![0].image!!.remove()
        cardRow!![1].image!!.remove()
        listTileCardUp!![0].image!!.setZIndex(1000)
        listTileCardUp!![1].image!!.setZIndex(1000)

        // For "player", both tiles move to the horizontal screen centre and 30 below the first
        // tile, then swing apart by -15 and +15 about their top centre; any other name scales them
        // to 0.8 and passes this instance to the two tilt callbacks once the scale ends.
        if (name=="player"){

            listTileCardUp!![0].image!!.setOrigin(listTileCardUp!![0].image!!.width/2,listTileCardUp!![0].image!!.height)
            listTileCardUp!![1].image!!.setOrigin(listTileCardUp!![1].image!!.width/2,listTileCardUp!![1].image!!.height)



            ActionRunner.runActionsThen(
                listTileCardUp!![0].image!!,
                null,
                moveTo((GMain.screenWidth/2) - listTileCardUp!![0].image!!.width/2,
                    listTileCardUp!![0].image!!.y-30,
                    .15f,Interpolation.fastSlow),
                rotateBy(-15f, .5f, Interpolation.swingOut)
            )

            ActionRunner.runActionsThen(
                listTileCardUp!![1].image!!,
                null,
                moveTo((GMain.screenWidth/2) - listTileCardUp!![1].image!!.width/2,
                    listTileCardUp!![0].image!!.y-30,
                    .15f,Interpolation.fastSlow),
                rotateBy(15f, .5f, Interpolation.swingOut)
            )
        } else {
            ActionRunner.runActionThen(
                listTileCardUp!![0].image!!,
                scaleTo(.8f,.8f, .15f, Interpolation.fastSlow),
                TiltFirstCardLeft(this)
            )

            ActionRunner.runActionThen(
                listTileCardUp!![1].image!!,
                scaleTo(.8f,.8f, .15f, Interpolation.fastSlow),
                TiltSecondCardRight(this)
            )
        }

    }

    /**
     * The base is read from the last discard's current x, so if that card is still moving the
     * slots shift. An empty discardRow throws at size - 1, the catch swallows it and nothing
     * moves. The y matches layoutDownCards: cardRow[0].y + rowSpacing.
     */
    fun collectTile(tile:Card){
        try {
            // For example, with 4 tiles and smallWidth2 of 40, the last slot lands at rowCount +
            // x - 40.
            val centerX = discardRow!![discardRow!!.size - 1].image!!.x - discardRow!!.size * GameConfig.smallWidth2
            for (i in discardRow!!.indices){
                if(discardRow!![i]==tile){
                    ActionRunner.runActionsThen(
                        tile.image!!,
                        null,
                        scaleTo(.6f,.6f,.25f,Interpolation.linear),
                        moveTo(
                            GameConfig.rowCount + centerX + i * GameConfig.smallWidth2, cardRow!![0].image!!.y + GameConfig.rowSpacing,
                            .25f,
                            Interpolation.fastSlow
                        )
                    )
                }
                else{
                    ActionRunner.runActionThen(
                        discardRow!![i].image!!,
                        moveTo(
                            GameConfig.rowCount + centerX + i * GameConfig.smallWidth2, cardRow!![0].image!!.y + GameConfig.rowSpacing,
                            .25f,
                            Interpolation.fastSlow
                        ),
                        null
                    )
                }
            }
        }catch (e:Exception){}
    }

    /**
     * The targets use the same base and y as layoutDownCards but without its -60, so a removed
     * discard lands 60 to the right of the tile at the same index there.
     */
    fun animateRemoval(tile: Card) {

        try {

            var xOffset: Float

            for (i in 0 until discardRow.size) {
                if (discardRow[i] == tile) {

                    // The slot x depends only on the index. For example, with i = 2 the tile goes
                    // to the first down card's x + minOffset + 2 * smallWidth2.
                    xOffset = listTileCardDown[0].image.x + GameConfig.minOffset + i * GameConfig.smallWidth2

                    // Only the matched card is rescaled to 0.6; the others keep their scale and
                    // just slide, all over 0.25 seconds.
                    ActionRunner.runActionsThen(
                            tile.image,
                            null,
                            Actions.scaleTo(.6f, .6f, .25f, Interpolation.linear),
                            Actions.moveTo(xOffset, listTileCardDown[0].image.y + GameConfig.rowSpacing, .25f, Interpolation.fastSlow)
                    )
                } else {

                    xOffset = listTileCardDown[0].image.x + GameConfig.minOffset + i * GameConfig.smallWidth2

                    ActionRunner.runActionThen(
                            discardRow[i].image,
                            Actions.moveTo(xOffset, listTileCardDown[0].image.y + GameConfig.rowSpacing, .25f, Interpolation.fastSlow),
                            null
                    )
                }
            }
        } catch (e: Exception) {
            // Animation failures are ignored
        }
    }


    /**
     * Squeezes tileDown's width to zero over 0.125 seconds while keeping its 0.7 height, then
     * hands this instance and tileUp to OpenFaceRunnable. tileUp starts at zero width, so it stays
     * unseen until that callback changes its scale.
     */
    fun animateMerge(tileDown: Card, tileUp: Card) {

        tileUp.setSelected(true)
        tileUp.image.setScale(0f, 0.7f)
        tileUp.image.setZIndex(1000)
        tileDown.image.setZIndex(1000)
        // This resizes the second down card whatever tileDown was passed, so cardRow needs at
        // least two entries.
        listTileCardDown[1].image.setScale(0.7f)

        ActionRunner.runActionThen(
                tileDown.image,
                Actions.scaleTo(0f, 0.7f, .125f, Interpolation.fastSlow),
                OpenFaceRunnable(this, tileUp)
        )
    }


    /**
     * Wraps the region in a new drawable on each call; the avatarRegion setter comes through here,
     * so both need a prior layout call that set botAvatar.
     */
    fun addTextureActor(textureRegion: TextureRegion) {

        botAvatar.drawable = TextureRegionDrawable(textureRegion)
    }


    /**
     * The coins parameter hides the coins field, so the label shows the amount passed in, not the
     * balance. For example, gain true and 500 sets the gain label to "+$" followed by
     * formatMoney(500).
     */
    fun showScoreChange(gain: Boolean, coins: Long, opponentChoice: Int, playerChoice: Int) {

        if(gain) {
            gainIndicator.isVisible = true
            // Opaque white is restored first, because the previous animateLabel left the label's
            // alpha at 0.85.
            gainIndicator.setColor(1f, 1f, 1f, 1f)
            gainIndicator.setZIndex(1000)
            gainIndicator.setText("+$" + GameConfig.formatMoney(coins))
            animateLabel(opponentChoice, playerChoice, gainIndicator)
        } else {
            loseIndicator.isVisible = true
            loseIndicator.setColor(1f, 1f, 1f, 1f)
            loseIndicator.setZIndex(1000)
            loseIndicator.setText("-$" + GameConfig.formatMoney(coins))
            animateLabel(opponentChoice, playerChoice, loseIndicator)
        }
    }

    
    /**
     * Positions are measured from botAvatar as the last layout call left it. opponentChoice picks
     * the case and playerChoice refines it. Every case slides the label 60 down over 3 seconds and
     * fades it to 0.85 alpha over 4, then runs a callback; the label stays visible after.
     */
    fun animateLabel(opponentChoice: Int, playerChoice: Int, label: Label) {

        when (opponentChoice) {

            //ONE
            0 -> {
                // Only this case centres the label on its point; the other cases place its
                // bottom-left corner.
                label.setPosition(botAvatar.x + 280, botAvatar.y + 20, Align.center)
                ActionRunner.runActionsThen(
                    label,
                    NoOpRunnableOne,
                    Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    Actions.alpha(.85f, 4f, Interpolation.linear)
                )
            }


            //TWO
            1 -> {
                when (playerChoice) {

                    2 -> {
                        // The label goes 50 right of and 120 above the avatar's corner; choice 1
                        // uses this spot only when playerChoice is 2, else 120 left and 50 up.
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableTwo,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        label.setPosition(botAvatar.x - 120, botAvatar.y + 50)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableThree,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //THREE
            2 -> {
                // For opponentChoice 2, playerChoice 3 puts the label at +50/+50, 4 at +50/+120,
                // and anything else at -120/+50.
                when (playerChoice) {

                    3 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableFour,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    4 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableSix,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        label.setPosition(botAvatar.x - 120, botAvatar.y + 50)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableFive,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //FOUR
            3 -> {
                when (playerChoice) {

                    4 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableSeven,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    // playerChoice 5 repeats the case for 4, with the same spot and the same
                    // callback.
                    5 -> {
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableSeven,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                    else -> {
                        // Any other playerChoice places the label 120 above the avatar instead of
                        // 50.
                        label.setPosition(botAvatar.x + 50, botAvatar.y + 120)
                        ActionRunner.runActionsThen(
                            label,
                            NoOpRunnableEight,
                            Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                            Actions.alpha(.85f, 4f, Interpolation.linear)
                        )
                    }
                }
            }


            //FIVE
            4 -> {
                label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                ActionRunner.runActionsThen(
                    label,
                    NoOpRunnableNine,
                    Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    Actions.alpha(.85f, 4f, Interpolation.linear)
                )
            }


            //SIX
            5 -> {
                // This case repeats opponentChoice 4 exactly: same offset and same callback.
                label.setPosition(botAvatar.x + 50, botAvatar.y + 50)
                ActionRunner.runActionsThen(
                    label,
                    NoOpRunnableNine,
                    Actions.moveBy(0f, -60f, 3f, Interpolation.linear),
                    Actions.alpha(.85f, 4f, Interpolation.linear)
                )
            }
        }
    }
}
