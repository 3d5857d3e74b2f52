/*
 * Builds a betting panel, several modal popups and a countdown label as scene2d groups, and moves
 * them on and off a caller's group. init lays out every group once at scale 0. Each show method
 * adds a dim backdrop and a group to a parent, lifts them to the top and scales the group to 1,
 * and the hide methods scale back to 0 before handing off to a runnable. Button listeners in this
 * package get this object and reach its private parts through the companion, and createViews
 * clears old listeners before adding new ones. The balance in money and the bet in timeout are
 * checked against each other in tickArrow, and ensureMinimumMoney tops up and saves the balance.
 */
package app.ui.betting

import app.GMain
import app.config.GameConfig
import app.game.bot.SoundManager
import app.game.cards.core.callback.TimeCallback
import app.stage.action.ActionRunner
import app.stage.util.GUI
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

/**
 * The constructor is public, but getInstance returns the one instance the companion builds. Any
 * other BettingStage would have its own separate images and groups.
 */
class BettingStage {

    var autoSpinAllowed = true
    lateinit var bgAlpha: Image
    /**
     * Holds the bet chosen with the chips. tickArrow stores the chip's amount here once the
     * balance allows it, and showBettingScreen puts it back to 10000 each time the panel opens.
     */
    var timeout = 10000L
    val rootGroup: Group
    var betLabel: Label
    var moneyLabel: Label
    private var btnX: Image? = null
    private var chip10: Image? = null
    lateinit var chip100: Image
    private var chooseChip: Image? = null
    private var chip20: Image? = null
    lateinit var chip200: Image
    private var chip50: Image? = null
    lateinit var chip500: Image
    private var arrowLeft: Image? = null
    private var arrowRight: Image? = null
    lateinit var btnStart: Image
    /**
     * The balance the bet checks use. It is set from outside through setMoney or updateMoney and
     * raised by ensureMinimumMoney. layoutBettingScreen shows the saved balance in moneyLabel but
     * leaves this at 0, so until a setter runs, tickArrow treats the balance as zero.
     */
    var money = 0L
        private set
    private var musicCircle: Image? = null
    private var musicOff: Image? = null
    private var musicOn: Image? = null
    private var soundOff: Image? = null
    private var soundOn: Image? = null
    private var soundCircle: Image? = null
    /**
     * Written only by setDialogCancelable and read only through isSoundEnabled.
     */
    private var soundEnabled = true
    var maxMoney = 1000000L
    /**
     * Set true by showOutgamePopup and cleared only through setOutgameShown. While it is true,
     * resetOutgameFade keeps raising the leave-game popup.
     */
    private var outgameShown = false
    /**
     * Receives the new balance from ensureMinimumMoney when it tops money up. When it is null,
     * nobody is told.
     */
    var listener: TimeCallback? = null
        private set
    private var betNotifica: Image? = null
    private var gameplayBg: Image? = null
    /**
     * Set by attachTo. tickArrow opens the refill dialog in it and initTimer places the timer
     * label in it, and both dereference it with !!, so calling either before attachTo throws.
     */
    private var currentGroup: Group? = null
    private var gameplayNotifica: Image? = null
    private var settingBg: Image? = null
    private var settingNotifica: Image? = null
    lateinit var outgameBg: Image
    val outgameGroup: Group
    private var outgameNotifica: Image? = null
    private val settingsGroup: Group
    private val skin: TextureAtlas
    val tracker: SoundManager

    private var startBg: Image? = null
    private var startNotifica: Image? = null
    private var gameplayYes: Image? = null
    private var gameplayNo: Image? = null
    private var outgameYesButton: Image? = null
    private var outgameNoButton: Image? = null
    private var startYes: Image? = null
    private var startNo: Image? = null
    private var giftNotifica: Image? = null
    val giftGroup: Group
    lateinit var giftYes: Image
    lateinit var giftBg: Image
    lateinit var giftNo: Image
    private val startGroup: Group
    private val gameplayGroup: Group

    private var btnClose: Image? = null

    // Turn timer on the table: seconds left, counted down once a second while running.
    private val timerSeconds = 15
    /**
     * Seconds still shown on the label. resetTimer loads it with timerSeconds, and tickTimer
     * lowers it but never below 0.
     */
    private var timerLeft = 0
    private var timerLabel: Label? = null

    /**
     * Every layout method runs once here, so all images exist before any show, add* or
     * disableButtons call. Those calls use !! and rely on this. The groups are created first
     * because the layout methods add children to them.
     */
    init {
        skin = GMain.gameSkin
        outgameGroup = Group()
        settingsGroup = Group()
        giftGroup = Group()
        startGroup = Group()
        gameplayGroup = Group()
        rootGroup = Group()
        betLabel = Label("", Label.LabelStyle(GameConfig.redFont, null))
        moneyLabel = Label("", Label.LabelStyle(GameConfig.redFont, null))
        tracker = SoundManager.getInstance()
        layoutSettingsPopup()
        layoutBettingScreen()
        layoutGameplayPopup()
        layoutGiftPopup()
        layoutOutgamePopup()
        layoutStartPopup()
    }

    fun setAutoSpin(b: Boolean) {
        autoSpinAllowed = b
    }

    /**
     * Changes only the field, so moneyLabel keeps its old text, unlike with updateMoney.
     */
    fun setMoney(m: Long) {
        money = m
    }

    fun setRefillAmount(m: Long) {
        maxMoney = m
    }

    /**
     * Moves the settings backdrop and panel into parent, backdrop first so the panel draws over
     * it. It then lifts the panel to the top, since libGDX clamps a z-index past the end to the
     * last slot. Finally it animates the scale from 0, set in layoutSettingsPopup, up to 1 over
     * half a second with a swingOut overshoot.
     */
    fun showSettings(parent: Group) {
        settingBg!!.remove()
        settingsGroup.remove()
        parent.addActor(settingBg)
        parent.addActor(settingsGroup)
        settingsGroup.setZIndex(1000)
        settingsGroup.setVisible(true)
        ActionRunner.runActionThen(
            settingsGroup,
            Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
            null
        )
    }

    /**
     * Follows the same sequence as showSettings for the start group, but leaves that group's
     * visibility untouched and hides the chip frame. tickArrow calls it when the balance is too
     * low for the chosen bet.
     */
    fun showRefillDialog(parent: Group) {
        startBg!!.remove()
        startGroup.remove()
        parent.addActor(startBg)
        parent.addActor(startGroup)
        startGroup.setZIndex(1000)
        // This is undone only by the setVisible(true) calls in tickArrow and ensureMinimumMoney.
        chooseChip!!.setVisible(false)
        ActionRunner.runActionThen(
            startGroup,
            Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
            null
        )
    }

    /**
     * Each chip, the close button and the start button get a new listener bound to this object.
     * Calling it twice without disableButtons leaves two listeners on each image.
     */
    fun addChipListeners() {
        chip10!!.addListener(Chip10kListener(this))
        chip20!!.addListener(Chip20kListener(this))
        chip50!!.addListener(Chip50kListener(this))
        chip100!!.addListener(Chip100kListener(this))
        chip200!!.addListener(Chip200kListener(this))
        chip500!!.addListener(Chip500kListener(this))
        btnX!!.addListener(CloseBettingListener(this))
        btnStart!!.addListener(StartButtonListener(this))
    }

    fun addGiftListeners() {
        giftYes!!.addListener(WatchAdClickListener(this))
        giftNo!!.addListener(GiftNoListener(this))
    }

    fun addOutgameListeners() {
        outgameYesButton!!.addListener(LeaveYesListener(this))
        outgameNoButton!!.addListener(LeaveNoListener(this))
    }

    fun addStartListeners() {
        startYes!!.addListener(ClaimButtonListener(this))
        startNo!!.addListener(CollectButtonListener(this))
    }

    /**
     * The on and off images of each row share one spot and only one of them is visible. scene2d
     * does not hit-test hidden actors, so only the visible image of a pair receives taps.
     */
    fun addSettingListeners() {
        musicOn!!.addListener(EnableOptionListener(this))
        soundOn!!.addListener(DisableSoundListener(this))
        musicOff!!.addListener(DisableOptionListener(this))
        soundOff!!.addListener(EnableSoundListener(this))
        btnClose!!.addListener(DismissButtonListener(this))
    }

    /**
     * Every add* call attaches a new listener object, so the old ones are cleared first: the home
     * screen and every table call this, and a button must not answer a tap twice.
     */
    fun createViews() {
        disableButtons()
        addSettingListeners()
        addChipListeners()
        addStartListeners()
        addArrowListeners()
        addGiftListeners()
        addOutgameListeners()
    }

    /**
     * Lays out the panel in rootGroup's own coordinates, with betNotifica's position and size as
     * the frame. The chips form two rows of three, 150 apart across, with the second row 120 above
     * the first because scene2d's y grows upward. At scale 0.8 with the default bottom-left
     * origin, each chip shrinks toward that corner.
     */
    fun layoutBettingScreen() {
        bgAlpha = GUI.createImage(skin, "bg_alpha")
        betNotifica = GUI.createImage(skin, "notifica_bet")
        chip10 = GUI.createImage(skin, "chip", 10)
        chip10!!.setScale(0.8f)
        chip10!!.setPosition(betNotifica!!.getX() + betNotifica!!.getWidth() / 2.0f + 40.0f, betNotifica!!.getY() + 230.0f)
        chip20 = GUI.createImage(skin, "chip", 20)
        chip20!!.setScale(0.8f)
        chip20!!.setPosition(chip10!!.getX() + 150.0f, chip10!!.getY())
        chip50 = GUI.createImage(skin, "chip", 50)
        chip50!!.setScale(0.8f)
        chip50!!.setPosition(chip20!!.getX() + 150.0f, chip20!!.getY())
        chip100 = GUI.createImage(skin, "chip", 100)
        chip100!!.setScale(0.8f)
        chip100!!.setPosition(chip10!!.getX(), chip10!!.getY() + 120.0f)
        chip200 = GUI.createImage(skin, "chip", 200)
        chip200!!.setScale(0.8f)
        chip200!!.setPosition(chip20!!.getX(), chip20!!.getY() + 120.0f)
        chip500 = GUI.createImage(skin, "chip", 500)
        chip500!!.setScale(0.8f)
        chip500!!.setPosition(chip50!!.getX(), chip50!!.getY() + 120.0f)
        // chooseChip is the frame around the selected chip. It sits 12 to the left of and 12 below
        // the chip and shares the chip's 0.8 scale. tickArrow, showBettingScreen and
        // ensureMinimumMoney all move it with the same offset.
        chooseChip = GUI.createImage(skin, "choose_chip")
        chooseChip!!.setScale(0.8f)
        chooseChip!!.setPosition(chip10!!.getX() - 12.0f, chip10!!.getY() - 12.0f)
        // The saved balance is read only to fill moneyLabel; the money field is not set from it
        // here.
        val savedMoney = GMain.prefs.getLong("myMoney")
        moneyLabel.setPosition(240.0f, 255.0f)
        moneyLabel.setFontScale(0.5f)
        moneyLabel.setText("$${GameConfig.formatMoney(savedMoney)}")
        // The arrows sit 83 above the money label and 150 apart, with the bet label 65 left of the
        // right arrow. With moneyLabel at (240, 255), the arrows land at (240, 338) and (390,
        // 338), and betLabel at (325, 338).
        arrowLeft = GUI.createImage(skin, "arrow_left")
        arrowLeft!!.setOrigin(arrowLeft!!.getWidth() / 2.0f, arrowLeft!!.getHeight() / 2.0f)
        arrowLeft!!.setPosition(moneyLabel.getX(), moneyLabel.getY() + 83)
        arrowRight = GUI.createImage(skin, "arrow_right")
        arrowRight!!.setOrigin(arrowRight!!.getWidth() / 2.0f, arrowRight!!.getHeight() / 2.0f)
        arrowRight!!.setPosition(arrowLeft!!.getX() + 150.0f, arrowLeft!!.getY())
        betLabel.setPosition(arrowRight!!.getX() - 65, arrowLeft!!.getY())
        betLabel.setFontScale(0.5f)
        betLabel.setText("6")
        btnStart = GUI.createImage(skin, "btn_start")
        btnStart!!.setScale(0.65f)
        // The origin is set to the centre so the 0.65 scale shrinks the button about its middle.
        // That is why centring it with the unscaled width still centres it on screen.
        btnStart!!.setOrigin(btnStart!!.getWidth() / 2.0f, btnStart!!.getHeight() / 2.0f)
        btnStart!!.setPosition(
            betNotifica!!.getX() + betNotifica!!.getWidth() / 2.0f - btnStart!!.getWidth() / 2.0f,
            betNotifica!!.getY() + betNotifica!!.getHeight() - 100
        )
        btnX = GUI.createImage(skin, "btn_x")
        // The trailing 1 is libGDX Align.center, so the close button's centre sits 40 in from the
        // panel's right edge and 40 up from its bottom.
        btnX!!.setPosition(betNotifica!!.getX() + betNotifica!!.getWidth() - 40.0f, betNotifica!!.getY() + 40.0f, 1)
        // Centres the panel on screen: a 1280 by 720 screen with a 600 by 400 panel puts the group
        // at (340, 160). The origin at the panel centre makes the scale-in grow from the middle,
        // and scale 0 keeps the panel unseen until showBettingScreen.
        rootGroup.setPosition((GMain.screenWidth / 2).toFloat() - betNotifica!!.getWidth() / 2.0f, (GMain.screenHeight / 2).toFloat() - betNotifica!!.getHeight() / 2.0f)
        rootGroup.setOrigin(betNotifica!!.getWidth() / 2.0f, betNotifica!!.getHeight() / 2.0f)
        rootGroup.setScale(0.0f)
        // Children are added in draw order. The chips come before chooseChip so the frame draws
        // over them, and the labels and arrows come last.
        rootGroup.addActor(betNotifica)
        rootGroup.addActor(chip10)
        rootGroup.addActor(chip20)
        rootGroup.addActor(chip50)
        rootGroup.addActor(chip100)
        rootGroup.addActor(chip200)
        rootGroup.addActor(chip500)
        rootGroup.addActor(btnX)
        rootGroup.addActor(chooseChip)
        rootGroup.addActor(btnStart)
        rootGroup.addActor(moneyLabel)
        rootGroup.addActor(arrowLeft)
        rootGroup.addActor(arrowRight)
        rootGroup.addActor(betLabel)
    }

    /**
     * Follows the popup pattern: panel first, then the two buttons, with the group centred on
     * screen and left at scale 0. The alignments 18 and 10 are libGDX Align.topRight and
     * Align.topLeft, so each point is the button's top-right or top-left corner, 20 in from the
     * panel's top and side.
     */
    fun layoutGameplayPopup() {
        gameplayNotifica = GUI.createImage(skin, "notifica_gameplay")
        gameplayBg = GUI.createImage(skin, "bg_alpha")
        gameplayYes = GUI.createImage(skin, "btn_yes")
        gameplayYes!!.setPosition(gameplayNotifica!!.getWidth() - 20.0f, gameplayNotifica!!.getHeight() - 20.0f, 18)
        gameplayNo = GUI.createImage(skin, "btn_no")
        gameplayNo!!.setPosition(gameplayNotifica!!.getX() + 20.0f, gameplayNotifica!!.getHeight() - 20.0f, 10)
        gameplayGroup.setPosition((GMain.screenWidth / 2).toFloat() - gameplayNotifica!!.getWidth() / 2.0f, (GMain.screenHeight / 2).toFloat() - gameplayNotifica!!.getHeight() / 2.0f)
        gameplayGroup.setOrigin(gameplayNotifica!!.getWidth() / 2.0f, gameplayNotifica!!.getHeight() / 2.0f)
        gameplayGroup.addActor(gameplayNotifica)
        gameplayGroup.addActor(gameplayYes)
        gameplayGroup.addActor(gameplayNo)
        gameplayGroup.setScale(0.0f)
    }

    /**
     * Lays out like the gameplay popup but also gives both buttons centred origins, so any scaling
     * of them, such as through pulseButton, stays about their middles.
     */
    fun layoutGiftPopup() {
        giftNotifica = GUI.createImage(skin, "notifica_gift")
        giftBg = GUI.createImage(skin, "bg_alpha")
        giftYes = GUI.createImage(skin, "btn_yes")
        giftYes!!.setOrigin(giftYes!!.getWidth() / 2.0f, giftYes!!.getHeight() / 2.0f)
        giftYes!!.setPosition(giftNotifica!!.getWidth() - 20.0f, giftNotifica!!.getHeight() - 20.0f, 18)
        giftNo = GUI.createImage(skin, "btn_no")
        giftNo!!.setOrigin(giftNo!!.getWidth() / 2.0f, giftNo!!.getHeight() / 2.0f)
        giftNo!!.setPosition(giftNotifica!!.getX() + 20.0f, giftNotifica!!.getHeight() - 20.0f, 10)
        giftGroup.setPosition(
            (GMain.screenWidth / 2).toFloat() - giftNotifica!!.getWidth() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - giftNotifica!!.getHeight() / 2.0f
        )
        giftGroup.setOrigin(giftNotifica!!.getWidth() / 2.0f, giftNotifica!!.getHeight() / 2.0f)
        giftGroup.addActor(giftNotifica)
        giftGroup.addActor(giftYes)
        giftGroup.addActor(giftNo)
        giftGroup.setScale(0.0f)
    }

    /**
     * Has the same shape as layoutGiftPopup. outgameBg is created here but is added to a parent
     * only by showOutgamePopup.
     */
    fun layoutOutgamePopup() {
        outgameNotifica = GUI.createImage(skin, "notifica_outgame")
        outgameBg = GUI.createImage(skin, "bg_alpha")
        outgameYesButton = GUI.createImage(skin, "btn_yes")
        outgameYesButton!!.setOrigin(outgameYesButton!!.getWidth() / 2.0f, outgameYesButton!!.getHeight() / 2.0f)
        outgameYesButton!!.setPosition(outgameNotifica!!.getWidth() - 20.0f, outgameNotifica!!.getHeight() - 20.0f, 18)
        outgameNoButton = GUI.createImage(skin, "btn_no")
        outgameNoButton!!.setOrigin(outgameNoButton!!.getWidth() / 2.0f, outgameNoButton!!.getHeight() / 2.0f)
        outgameNoButton!!.setPosition(outgameNotifica!!.getX() + 20.0f, outgameNotifica!!.getHeight() - 20.0f, 10)
        outgameGroup.setPosition(
            (GMain.screenWidth / 2).toFloat() - outgameNotifica!!.getWidth() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - outgameNotifica!!.getHeight() / 2.0f
        )
        outgameGroup.setOrigin(outgameNotifica!!.getWidth() / 2.0f, outgameNotifica!!.getHeight() / 2.0f)
        outgameGroup.addActor(outgameNotifica)
        outgameGroup.addActor(outgameYesButton)
        outgameGroup.addActor(outgameNoButton)
        outgameGroup.setScale(0.0f)
    }

    /**
     * Each row stacks an on and an off toggle at one spot, with the round knob 80 right of the
     * toggle's left edge and 1 higher. The music row is at y 128 and the sound row at y 213.
     */
    fun layoutSettingsPopup() {
        settingNotifica = GUI.createImage(skin, "notifica_setting")
        settingBg = GUI.createImage(skin, "bg_alpha")
        musicOn = GUI.createImage(skin, "toggle_on")
        musicOn!!.setScale(0.8f)
        musicOn!!.setPosition(230.0f, 128.0f)
        musicOff = GUI.createImage(skin, "toggle_off")
        musicOff!!.setScale(0.8f)
        musicOff!!.setPosition(230.0f, 128.0f)
        musicCircle = GUI.createImage(skin, "circle_toggle")
        musicCircle!!.setScale(0.8f)
        musicCircle!!.setPosition(musicOn!!.getX() + 80.0f, musicOn!!.getY() + 1.0f)
        soundOn = GUI.createImage(skin, "toggle_on")
        soundOn!!.setScale(0.8f)
        soundOn!!.setPosition(230.0f, 213.0f)
        soundOff = GUI.createImage(skin, "toggle_off")
        soundOff!!.setScale(0.8f)
        soundOff!!.setPosition(230.0f, 213.0f)
        soundCircle = GUI.createImage(skin, "circle_toggle")
        soundCircle!!.setScale(0.8f)
        soundCircle!!.setPosition(soundOn!!.getX() + 80.0f, soundOn!!.getY() + 1.0f)
        btnClose = GUI.createImage(skin, "btn_close")
        btnClose!!.setScale(0.6f)
        btnClose!!.setOrigin(btnClose!!.getWidth() / 2.0f, btnClose!!.getHeight() / 2.0f)
        // Align 10 (topLeft) at a y equal to the panel height puts the close button's top-left
        // corner on the panel's top edge. The button is centred across by its unscaled width, and
        // the 0.6 scale about its centre keeps it centred.
        btnClose!!.setPosition(settingNotifica!!.getWidth() / 2.0f - btnClose!!.getWidth() / 2.0f, settingNotifica!!.getHeight(), 10)
        // Both toggles start in the "on" state
        musicOff!!.setVisible(false)
        soundOff!!.setVisible(false)
        settingsGroup.setPosition(
            (GMain.screenWidth / 2).toFloat() - settingNotifica!!.getWidth() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - settingNotifica!!.getHeight() / 2.0f
        )
        settingsGroup.setOrigin(settingNotifica!!.getWidth() / 2.0f, settingNotifica!!.getHeight() / 2.0f)
        settingsGroup.addActor(settingNotifica)
        settingsGroup.addActor(musicOn)
        settingsGroup.addActor(musicOff)
        settingsGroup.addActor(soundOn)
        settingsGroup.addActor(soundOff)
        settingsGroup.addActor(btnClose)
        // The knobs are added after all four toggles so they draw on top of whichever toggle is
        // visible.
        settingsGroup.addActor(musicCircle)
        settingsGroup.addActor(soundCircle)
        settingsGroup.setScale(0.0f)
    }

    fun layoutStartPopup() {
        startBg = GUI.createImage(skin, "bg_alpha")
        startNotifica = GUI.createImage(skin, "notifica_start")
        startYes = GUI.createImage(skin, "btn_yes")
        startYes!!.setOrigin(startYes!!.getWidth() / 2.0f, startYes!!.getHeight() / 2.0f)
        startYes!!.setPosition(startNotifica!!.getWidth() - 20.0f, startNotifica!!.getHeight() - 20.0f, 18)
        startNo = GUI.createImage(skin, "btn_no")
        startNo!!.setOrigin(startNo!!.getWidth() / 2.0f, startNo!!.getHeight() / 2.0f)
        startNo!!.setPosition(startNotifica!!.getX() + 20.0f, startNotifica!!.getHeight() - 20.0f, 10)
        startGroup.setPosition(
            (GMain.screenWidth / 2).toFloat() - startNotifica!!.getWidth() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - startNotifica!!.getHeight() / 2.0f
        )
        startGroup.setOrigin(startNotifica!!.getWidth() / 2.0f, startNotifica!!.getHeight() / 2.0f)
        startGroup.addActor(startNotifica)
        startGroup.addActor(startYes)
        startGroup.addActor(startNo)
        startGroup.setScale(0.0f)
    }

    fun isAutoSpin(): Boolean = autoSpinAllowed
    val isSoundEnabled: Boolean get() = soundEnabled

    /**
     * Raises the leave-game backdrop and then the popup to the top of their parent, backdrop first
     * so the popup stays above it. It does nothing unless showOutgamePopup has run and
     * setOutgameShown(false) has not been called since.
     */
    fun resetOutgameFade() {
        if (outgameShown) {
            outgameBg!!.setZIndex(1000)
            outgameGroup.setZIndex(1000)
        }
    }

    /**
     * This version has no guard. If settings was never shown, the backdrop and panel have no
     * parent, and libGDX ignores setZIndex on a parentless actor.
     */
    fun resetSettingFade() {
        settingBg!!.setZIndex(1000)
        settingsGroup.setZIndex(1000)
    }

    /**
     * Adds the dim backdrop, then the panel, so the panel draws over it. Each opening resets the
     * bet to 10000 and moves the frame back to chip10 together, keeping the two in step. Once the
     * scale-in ends, the runnable built around this object is passed on to run.
     */
    fun showBettingScreen(parent: Group) {
        parent.addActor(bgAlpha)
        rootGroup.setVisible(true)
        rootGroup.setZIndex(1000)
        timeout = 10000L
        chooseChip!!.setPosition(chip10!!.getX() - 12.0f, chip10!!.getY() - 12.0f)
        parent.addActor(rootGroup)
        ActionRunner.runActionThen(
            rootGroup,
            Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
            ReloadRunnable(this)
        )
    }

    fun setDialogCancelable(b: Boolean) {
        soundEnabled = b
    }

    /**
     * Sets the group visible, which hideOutgamePopup checks before animating out. It also records
     * outgameShown so resetOutgameFade keeps the popup on top later.
     */
    fun showOutgamePopup(parent: Group) {
        outgameBg!!.remove()
        outgameGroup.remove()
        outgameShown = true
        parent.addActor(outgameBg)
        parent.addActor(outgameGroup)
        outgameGroup.setVisible(true)
        outgameGroup.setZIndex(1000)
        ActionRunner.runActionThen(
            outgameGroup,
            Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
            null
        )
    }

    fun setOutgameShown(b: Boolean) {
        outgameShown = b
    }

    /**
     * Plays the tick sound whatever the outcome. With t = 10000 the balance must be at least
     * 100000. With a balance of 99999, the refill dialog opens in currentGroup, and timeout and
     * the frame stay as they were.
     */
    fun tickArrow(t: Long, btn: Image) {
        tracker.playSound("tick_arrow")
        // Balance must cover ten rounds at the chosen bet
        if (money < 10 * t) {
            showRefillDialog(currentGroup!!)
        } else {
            chooseChip!!.setVisible(true)
            // Accepting a bet moves the frame onto the tapped image and stores t as the bet. The
            // frame is shown again here if showRefillDialog had hidden it.
            chooseChip!!.setPosition(btn.getX() - 12.0f, btn.getY() - 12.0f)
            timeout = t
        }
    }

    /**
     * Covers 21 images. clearListeners drops every listener on each image, not only those the add*
     * methods attached.
     */
    fun disableButtons() {
        // Applies clearListeners() to every button set up in the add* methods.
        outgameYesButton!!.clearListeners()
        outgameNoButton!!.clearListeners()
        giftYes!!.clearListeners()
        giftNo!!.clearListeners()
        musicOn!!.clearListeners()
        musicOff!!.clearListeners()
        soundOn!!.clearListeners()
        soundOff!!.clearListeners()
        btnClose!!.clearListeners()
        chip10!!.clearListeners()
        chip20!!.clearListeners()
        chip50!!.clearListeners()
        chip100!!.clearListeners()
        chip200!!.clearListeners()
        chip500!!.clearListeners()
        btnX!!.clearListeners()
        btnStart!!.clearListeners()
        arrowLeft!!.clearListeners()
        arrowRight!!.clearListeners()
        startYes!!.clearListeners()
        startNo!!.clearListeners()
    }

    /**
     * Keeps the field and the label in step. Unlike ensureMinimumMoney, it writes nothing to
     * storage.
     */
    fun updateMoney(m: Long) {
        money = m
        moneyLabel.setText("$${GameConfig.formatMoney(m)}")
    }

    fun addArrowListeners() {
        arrowLeft!!.addListener(DecreaseButtonListener(this))
        arrowRight!!.addListener(IncreaseButtonListener(this))
    }

    fun hideSettings() {
        // The closing runnable is reached only through this branch. When isVisible() is false,
        // CloseShopRunnable never runs.
        if (settingsGroup.isVisible()) {
            ActionRunner.runActionThen(
                settingsGroup,
                Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear),
                CloseShopRunnable(this)
            )
        }
    }

    /**
     * Any balance under 100000 is raised to exactly 100000, which passes tickArrow's check for
     * bets up to 10000 (10 × 10000 = 100000). In that case the listener is told, the value is
     * saved and the label is redrawn. Either way the frame shows again on chip10, while timeout
     * keeps its value.
     */
    fun ensureMinimumMoney() {
        // Top the balance up to the minimum and save it
        if (money < 100000) {
            money = 100000L
            listener?.onTick(100000L)
            persistMoney(100000L)
            chooseChip!!.setVisible(true)
            chooseChip!!.setPosition(chip10!!.getX() - 12.0f, chip10!!.getY() - 12.0f)
            moneyLabel.setText("$${GameConfig.formatMoney(100000L)}")
        } else {
            chooseChip!!.setVisible(true)
            chooseChip!!.setPosition(chip10!!.getX() - 12.0f, chip10!!.getY() - 12.0f)
        }
    }

    fun hideOutgamePopup() {
        // Same guard as hideSettings: CloseMenuRunnable runs only after the animation, and only
        // when isVisible() holds.
        if (outgameGroup.isVisible()) {
            ActionRunner.runActionThen(
                outgameGroup,
                Actions.scaleTo(0f, 0f, 0.25f, Interpolation.linear),
                CloseMenuRunnable(this)
            )
        }
    }

    fun pulseButton(btn: Image, x1: Float, y1: Float, x2: Float, y2: Float, toDo: Runnable?) {
        ActionRunner.runActionsThen(
            btn,
            toDo,
            Actions.scaleTo(x1, y1, 0.05f, Interpolation.fastSlow),
            Actions.scaleTo(x2, y2, 0.05f, Interpolation.fastSlow)
        )
    }

    /**
     * This must run before tickArrow or initTimer, since both dereference the group stored here.
     */
    fun attachTo(group: Group) {
        currentGroup = group
    }

    fun setListener(timeCallback: TimeCallback) {
        listener = timeCallback
    }

    /**
     * Writes under the same "myMoney" key that layoutBettingScreen reads, and flushes straight
     * away so the value is stored at once.
     */
    fun persistMoney(money: Long) {
        GMain.prefs.putLong("myMoney", money)
        GMain.prefs.flush()
    }

    /**
     * Uses the same sequence as showOutgamePopup for the gift popup: the backdrop goes first, and
     * the group is set visible, raised and scaled to 1 over half a second.
     */
    fun showGiftPopup(stage: Group) {
        giftBg!!.remove()
        giftGroup.remove()
        stage.addActor(giftBg)
        stage.addActor(giftGroup)
        giftGroup.setVisible(true)
        giftGroup.setZIndex(1000)
        ActionRunner.runActionThen(
            giftGroup,
            Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
            null
        )
    }

    /**
     * Puts a new, hidden timer label on the group given to attachTo, between the play buttons.
     * The countdown only shows the time; reaching zero stops it and nothing else.
     */
    fun initTimer() {
        timerLabel = Label("", Label.LabelStyle(GameConfig.redFont, null))
        timerLabel!!.setSize(100f, 50f)
        timerLabel!!.setAlignment(Align.center)
        // setSize comes first so Align.center places the middle of the 100 by 50 box at half the
        // screen width and at y 470.
        timerLabel!!.setPosition((GMain.screenWidth / 2).toFloat(), 470f, Align.center)
        timerLabel!!.isVisible = false
        currentGroup!!.addActor(timerLabel)
    }

    /**
     * Refills the count to 15 and shows it without starting. Call it before startTimer to get a
     * full countdown.
     */
    fun resetTimer() {
        timerLeft = timerSeconds
        timerLabel!!.setText(timerLeft)
    }

    /**
     * Earlier actions are cleared first so a second call does not run two countdowns, and toFront
     * keeps the label over actors added since initTimer. The forever sequence calls tickTimer once
     * per second of stage time: from 15, the label reads 14 after one second and 0 after fifteen.
     */
    fun startTimer() {
        timerLabel!!.clearActions()
        timerLabel!!.isVisible = true
        timerLabel!!.toFront()
        timerLabel!!.addAction(Actions.forever(Actions.sequence(Actions.delay(1f), Actions.run { tickTimer() })))
    }

    fun stopTimer() {
        // Leaves the label showing its last value. hideTimer, in turn, hides the label without
        // stopping the countdown.
        timerLabel!!.clearActions()
    }

    fun hideTimer() {
        timerLabel!!.isVisible = false
    }

    /**
     * If the timer is started while timerLeft is already 0, the first tick shows 0 and stops the
     * countdown at once.
     */
    private fun tickTimer() {
        if (timerLeft > 0) timerLeft--
        timerLabel!!.setText(timerLeft)
        if (timerLeft == 0) stopTimer()
    }

    /**
     * The single instance is built when the companion is first touched, which runs init and every
     * layout method. GMain.gameSkin, GMain.prefs, the screen size and GameConfig.redFont must
     * therefore be ready by then. The accessors below return the private fields themselves.
     */
    companion object {
        private val instance = BettingStage()

        fun getInstance(): BettingStage = instance

        // Static-style access for the listeners and runnables of this package.
        fun tickArrow(s: BettingStage, t: Long, btn: Image) = s.tickArrow(t, btn)
        fun getTracker(s: BettingStage) = s.tracker
        fun getBetLabel(s: BettingStage) = s.betLabel
        fun getMoneyLabel(s: BettingStage) = s.moneyLabel
        fun getChooseChip(s: BettingStage) = s.chooseChip
        fun getChip10(s: BettingStage) = s.chip10
        fun getChip20(s: BettingStage) = s.chip20
        fun getChip50(s: BettingStage) = s.chip50
        fun getArrowLeft(s: BettingStage) = s.arrowLeft
        fun getArrowRight(s: BettingStage) = s.arrowRight
        fun getMusicOn(s: BettingStage) = s.musicOn
        fun getMusicOff(s: BettingStage) = s.musicOff
        fun getMusicCircle(s: BettingStage) = s.musicCircle
        fun getSoundOn(s: BettingStage) = s.soundOn
        fun getSoundOff(s: BettingStage) = s.soundOff
        fun getSoundCircle(s: BettingStage) = s.soundCircle
        fun getBtnClose(s: BettingStage) = s.btnClose
        fun getSettingBg(s: BettingStage) = s.settingBg
        fun getSettingsGroup(s: BettingStage) = s.settingsGroup
        fun getOutgameBg(s: BettingStage) = s.outgameBg
        fun getOutgameGroup(s: BettingStage) = s.outgameGroup
        fun getOutgameYes(s: BettingStage) = s.outgameYesButton
        fun getOutgameNo(s: BettingStage) = s.outgameNoButton
        fun getStartBg(s: BettingStage) = s.startBg
        fun getStartGroup(s: BettingStage) = s.startGroup
        fun getStartYes(s: BettingStage) = s.startYes
        fun getStartNo(s: BettingStage) = s.startNo
    }
}
