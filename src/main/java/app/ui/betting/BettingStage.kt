package app.ui.betting

import app.GMain
import app.game.cards.core.callback.TimeCallback
import app.config.GameConfig
import app.game.bot.SoundManager
import app.stage.action.ActionRunner
import app.stage.util.ImageUtil
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import c.a.a.*

class BettingStage {

    var autoSpinAllowed = true
    lateinit var bgAlpha: c.a.a.i.a.b.d_2
    var timeout = 10000L
    val rootGroup: c.a.a.i.a.e_2
    var betLabel: c.a.a.i.a.b.g
    var moneyLabel: c.a.a.i.a.b.g
    private var btnX: c.a.a.i.a.b.d_2? = null
    private var chip10: c.a.a.i.a.b.d_2? = null
    lateinit var chip100: c.a.a.i.a.b.d_2
    private var chooseChip: c.a.a.i.a.b.d_2? = null
    private var chip20: c.a.a.i.a.b.d_2? = null
    lateinit var chip200: c.a.a.i.a.b.d_2
    private var chip50: c.a.a.i.a.b.d_2? = null
    lateinit var chip500: c.a.a.i.a.b.d_2
    private var arrowLeft: c.a.a.i.a.b.d_2? = null
    private var arrowRight: c.a.a.i.a.b.d_2? = null
    lateinit var btnStart: c.a.a.i.a.b.d_2
    var money = 0L
        private set
    private var musicCircle: c.a.a.i.a.b.d_2? = null
    private var musicOff: c.a.a.i.a.b.d_2? = null
    private var musicOn: c.a.a.i.a.b.d_2? = null
    private var soundOff: c.a.a.i.a.b.d_2? = null
    private var soundOn: c.a.a.i.a.b.d_2? = null
    private var soundCircle: c.a.a.i.a.b.d_2? = null
    private var soundEnabled = true
    var maxMoney = 1000000L
    private var outgameShown = false
    var listener: TimeCallback? = null
        private set
    private var betNotifica: c.a.a.i.a.b.d_2? = null
    private var gameplayBg: c.a.a.i.a.b.d_2? = null
    private var currentGroup: c.a.a.i.a.e_2? = null
    private var gameplayNotifica: c.a.a.i.a.b.d_2? = null
    private var settingBg: c.a.a.i.a.b.d_2? = null
    private var settingNotifica: c.a.a.i.a.b.d_2? = null
    lateinit var outgameBg: c.a.a.i.a.b.d_2
    val outgameGroup: c.a.a.i.a.e_2
    private var outgameNotifica: c.a.a.i.a.b.d_2? = null
    private val settingsGroup: c.a.a.i.a.e_2
    private val skin: c.a.a.e.a.q
    val tracker: SoundManager

    private var startBg: c.a.a.i.a.b.d_2? = null
    private var startNotifica: c.a.a.i.a.b.d_2? = null
    private var gameplayYes: c.a.a.i.a.b.d_2? = null
    private var gameplayNo: c.a.a.i.a.b.d_2? = null
    private var outgameYesButton: c.a.a.i.a.b.d_2? = null
    private var outgameNoButton: c.a.a.i.a.b.d_2? = null
    private var startYes: c.a.a.i.a.b.d_2? = null
    private var startNo: c.a.a.i.a.b.d_2? = null
    private var giftNotifica: c.a.a.i.a.b.d_2? = null
    val giftGroup: c.a.a.i.a.e_2
    lateinit var giftYes: c.a.a.i.a.b.d_2
    lateinit var giftBg: c.a.a.i.a.b.d_2
    lateinit var giftNo: c.a.a.i.a.b.d_2
    private val startGroup: c.a.a.i.a.e_2
    private val gameplayGroup: c.a.a.i.a.e_2

    private var btnClose: c.a.a.i.a.b.d_2? = null

    // Turn timer on the table: seconds left, counted down once a second while running.
    private val timerSeconds = 15
    private var timerLeft = 0
    private var timerLabel: Label? = null

    /**
     * The skin, the six groups and both labels must exist before the layout calls, since those
     * calls read skin and add the labels to rootGroup.
     */
    init {
        skin = GMain.gameSkin
        outgameGroup = c.a.a.i.a.e_2()
        settingsGroup = c.a.a.i.a.e_2()
        giftGroup = c.a.a.i.a.e_2()
        startGroup = c.a.a.i.a.e_2()
        gameplayGroup = c.a.a.i.a.e_2()
        rootGroup = c.a.a.i.a.e_2()
        betLabel = c.a.a.i.a.b.g("", c.a.a.i.a.b.g.a_2(GameConfig.redFont, null))
        moneyLabel = c.a.a.i.a.b.g("", c.a.a.i.a.b.g.a_2(GameConfig.redFont, null))
        tracker = SoundManager.getInstance()
        // Each layout call creates its own images, so the order of these calls does not matter.
        // They must all finish before any add*Listeners, show* or disableButtons call, which
        // dereference the images with !!.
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

    fun setMoney(m: Long) {
        money = m
    }

    /**
     * Stored as given; the upper bound is not checked here.
     */
    fun setRefillAmount(m: Long) {
        maxMoney = m
    }

    fun showSettings(parent: c.a.a.i.a.e_2) {
        settingBg!!.O()
        settingsGroup.O()
        parent.b(settingBg)
        parent.b(settingsGroup)
        settingsGroup.d(1000)
        settingsGroup.c(true)
        ActionRunner.runActionThen(
            settingsGroup,
            c.a.a.i.a.a.a_2.c(1f, 1f, 0.5f, c.a.a.g.r.O),
            null
        )
    }

    fun showRefillDialog(parent: c.a.a.i.a.e_2) {
        startBg!!.O()
        startGroup.O()
        parent.b(startBg)
        parent.b(startGroup)
        startGroup.d(1000)
        // This is undone only by the c(true) calls in tickArrow and ensureMinimumMoney.
        chooseChip!!.c(false)
        ActionRunner.runActionThen(
            startGroup,
            c.a.a.i.a.a.a_2.c(1f, 1f, 0.5f, c.a.a.g.r.O),
            null
        )
    }

    fun addChipListeners() {
        chip10!!.b(Bonus10kListener(this))
        chip20!!.b(Bonus20kListener(this))
        chip50!!.b(Bonus50kListener(this))
        chip100!!.b(Upgrade100kListener(this))
        chip200!!.b(Upgrade200kListener(this))
        chip500!!.b(Upgrade500kListener(this))
        btnX!!.b(ScaleClickListener(this))
        btnStart!!.b(RoundNumberClickListener(this))
    }

    fun addGiftListeners() {
        giftYes!!.b(WatchAdClickListener(this))
        giftNo!!.b(ShopItemClickListener(this))
    }

    fun addOutgameListeners() {
        outgameYesButton!!.b(BuyButtonListener(this))
        outgameNoButton!!.b(CloseButtonListener(this))
    }

    fun addStartListeners() {
        startYes!!.b(ClaimButtonListener(this))
        startNo!!.b(CollectButtonListener(this))
    }

    fun addSettingListeners() {
        musicOn!!.b(EnableOptionListener(this))
        soundOn!!.b(DisableSoundListener(this))
        musicOff!!.b(DisableOptionListener(this))
        soundOff!!.b(EnableSoundListener(this))
        btnClose!!.b(DismissButtonListener(this))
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

    fun layoutBettingScreen() {
        bgAlpha = ImageUtil.createImage(skin, "bg_alpha")
        betNotifica = ImageUtil.createImage(skin, "notifica_bet")
        chip10 = ImageUtil.createImage(skin, "chip", 10)
        chip10!!.f(0.8f)
        // Chips form a 3 by 2 grid anchored on chip10: columns 150 apart, rows 120 apart. With
        // chip10 at (x, y), chip50 sits at (x + 300, y) and chip500 at (x + 300, y + 120).
        chip10!!.c(betNotifica!!.K() + betNotifica!!.J() / 2.0f + 40.0f, betNotifica!!.L() + 230.0f)
        chip20 = ImageUtil.createImage(skin, "chip", 20)
        chip20!!.f(0.8f)
        chip20!!.c(chip10!!.K() + 150.0f, chip10!!.L())
        chip50 = ImageUtil.createImage(skin, "chip", 50)
        chip50!!.f(0.8f)
        chip50!!.c(chip20!!.K() + 150.0f, chip20!!.L())
        chip100 = ImageUtil.createImage(skin, "chip", 100)
        chip100!!.f(0.8f)
        chip100!!.c(chip10!!.K(), chip10!!.L() + 120.0f)
        chip200 = ImageUtil.createImage(skin, "chip", 200)
        chip200!!.f(0.8f)
        chip200!!.c(chip20!!.K(), chip20!!.L() + 120.0f)
        chip500 = ImageUtil.createImage(skin, "chip", 500)
        chip500!!.f(0.8f)
        chip500!!.c(chip50!!.K(), chip50!!.L() + 120.0f)
        chooseChip = ImageUtil.createImage(skin, "choose_chip")
        chooseChip!!.f(0.8f)
        // The -12 offset from a chip is repeated in showBettingScreen, tickArrow and
        // ensureMinimumMoney; change them together or the selector drifts off the chip.
        chooseChip!!.c(chip10!!.K() - 12.0f, chip10!!.L() - 12.0f)
        // The stored balance only fills the label here; the money field stays 0 until setMoney or
        // updateMoney is called.
        val savedMoney = GMain.prefs.getLong("myMoney")
        moneyLabel.c(240.0f, 255.0f)
        moneyLabel.j(0.5f)
        moneyLabel.a("$${GameConfig.formatMoney(savedMoney)}")
        arrowLeft = ImageUtil.createImage(skin, "arrow_left")
        arrowLeft!!.b(arrowLeft!!.J() / 2.0f, arrowLeft!!.y() / 2.0f)
        arrowLeft!!.c(moneyLabel.K(), moneyLabel.L() + 83)
        arrowRight = ImageUtil.createImage(skin, "arrow_right")
        arrowRight!!.b(arrowRight!!.J() / 2.0f, arrowRight!!.y() / 2.0f)
        arrowRight!!.c(arrowLeft!!.K() + 150.0f, arrowLeft!!.L())
        // With arrowLeft at x, arrowRight is at x + 150 and the bet label at x + 85, between the
        // two arrows.
        betLabel.c(arrowRight!!.K() - 65, arrowLeft!!.L())
        betLabel.j(0.5f)
        betLabel.a("6")
        btnStart = ImageUtil.createImage(skin, "btn_start")
        btnStart!!.f(0.65f)
        btnStart!!.b(btnStart!!.J() / 2.0f, btnStart!!.y() / 2.0f)
        btnStart!!.c(
            betNotifica!!.K() + betNotifica!!.J() / 2.0f - btnStart!!.J() / 2.0f,
            betNotifica!!.L() + betNotifica!!.y() - 100
        )
        btnX = ImageUtil.createImage(skin, "btn_x")
        btnX!!.a(betNotifica!!.K() + betNotifica!!.J() - 40.0f, betNotifica!!.L() + 40.0f, 1)
        // Integer halving happens before toFloat. A width of 1281 gives 640; with a 600-wide
        // notice the group starts at x = 340.
        rootGroup.c((GMain.screenWidth / 2).toFloat() - betNotifica!!.J() / 2.0f, (GMain.screenHeight / 2).toFloat() - betNotifica!!.y() / 2.0f)
        rootGroup.b(betNotifica!!.J() / 2.0f, betNotifica!!.y() / 2.0f)
        rootGroup.f(0.0f)
        rootGroup.b(betNotifica)
        rootGroup.b(chip10)
        rootGroup.b(chip20)
        rootGroup.b(chip50)
        rootGroup.b(chip100)
        rootGroup.b(chip200)
        rootGroup.b(chip500)
        rootGroup.b(btnX)
        rootGroup.b(chooseChip)
        rootGroup.b(btnStart)
        rootGroup.b(moneyLabel)
        rootGroup.b(arrowLeft)
        rootGroup.b(arrowRight)
        rootGroup.b(betLabel)
    }

    fun layoutGameplayPopup() {
        gameplayNotifica = ImageUtil.createImage(skin, "notifica_gameplay")
        gameplayBg = ImageUtil.createImage(skin, "bg_alpha")
        gameplayYes = ImageUtil.createImage(skin, "btn_yes")
        gameplayYes!!.a(gameplayNotifica!!.J() - 20.0f, gameplayNotifica!!.y() - 20.0f, 18)
        gameplayNo = ImageUtil.createImage(skin, "btn_no")
        gameplayNo!!.a(gameplayNotifica!!.K() + 20.0f, gameplayNotifica!!.y() - 20.0f, 10)
        gameplayGroup.c((GMain.screenWidth / 2).toFloat() - gameplayNotifica!!.J() / 2.0f, (GMain.screenHeight / 2).toFloat() - gameplayNotifica!!.y() / 2.0f)
        gameplayGroup.b(gameplayNotifica!!.J() / 2.0f, gameplayNotifica!!.y() / 2.0f)
        gameplayGroup.b(gameplayNotifica)
        gameplayGroup.b(gameplayYes)
        gameplayGroup.b(gameplayNo)
        gameplayGroup.f(0.0f)
    }

    fun layoutGiftPopup() {
        giftNotifica = ImageUtil.createImage(skin, "notifica_gift")
        giftBg = ImageUtil.createImage(skin, "bg_alpha")
        giftYes = ImageUtil.createImage(skin, "btn_yes")
        giftYes!!.b(giftYes!!.J() / 2.0f, giftYes!!.y() / 2.0f)
        giftYes!!.a(giftNotifica!!.J() - 20.0f, giftNotifica!!.y() - 20.0f, 18)
        giftNo = ImageUtil.createImage(skin, "btn_no")
        giftNo!!.b(giftNo!!.J() / 2.0f, giftNo!!.y() / 2.0f)
        giftNo!!.a(giftNotifica!!.K() + 20.0f, giftNotifica!!.y() - 20.0f, 10)
        giftGroup.c(
            (GMain.screenWidth / 2).toFloat() - giftNotifica!!.J() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - giftNotifica!!.y() / 2.0f
        )
        giftGroup.b(giftNotifica!!.J() / 2.0f, giftNotifica!!.y() / 2.0f)
        giftGroup.b(giftNotifica)
        giftGroup.b(giftYes)
        giftGroup.b(giftNo)
        giftGroup.f(0.0f)
    }

    fun layoutOutgamePopup() {
        outgameNotifica = ImageUtil.createImage(skin, "notifica_outgame")
        outgameBg = ImageUtil.createImage(skin, "bg_alpha")
        outgameYesButton = ImageUtil.createImage(skin, "btn_yes")
        outgameYesButton!!.b(outgameYesButton!!.J() / 2.0f, outgameYesButton!!.y() / 2.0f)
        outgameYesButton!!.a(outgameNotifica!!.J() - 20.0f, outgameNotifica!!.y() - 20.0f, 18)
        outgameNoButton = ImageUtil.createImage(skin, "btn_no")
        outgameNoButton!!.b(outgameNoButton!!.J() / 2.0f, outgameNoButton!!.y() / 2.0f)
        outgameNoButton!!.a(outgameNotifica!!.K() + 20.0f, outgameNotifica!!.y() - 20.0f, 10)
        outgameGroup.c(
            (GMain.screenWidth / 2).toFloat() - outgameNotifica!!.J() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - outgameNotifica!!.y() / 2.0f
        )
        outgameGroup.b(outgameNotifica!!.J() / 2.0f, outgameNotifica!!.y() / 2.0f)
        outgameGroup.b(outgameNotifica)
        outgameGroup.b(outgameYesButton)
        outgameGroup.b(outgameNoButton)
        outgameGroup.f(0.0f)
    }

    fun layoutSettingsPopup() {
        settingNotifica = ImageUtil.createImage(skin, "notifica_setting")
        settingBg = ImageUtil.createImage(skin, "bg_alpha")
        musicOn = ImageUtil.createImage(skin, "toggle_on")
        musicOn!!.f(0.8f)
        musicOn!!.c(230.0f, 128.0f)
        musicOff = ImageUtil.createImage(skin, "toggle_off")
        musicOff!!.f(0.8f)
        musicOff!!.c(230.0f, 128.0f)
        musicCircle = ImageUtil.createImage(skin, "circle_toggle")
        musicCircle!!.f(0.8f)
        // The knob sits 80 right and 1 down from its toggle. On and off images share one spot per
        // row: music at y = 128, sound at y = 213.
        musicCircle!!.c(musicOn!!.K() + 80.0f, musicOn!!.L() + 1.0f)
        soundOn = ImageUtil.createImage(skin, "toggle_on")
        soundOn!!.f(0.8f)
        soundOn!!.c(230.0f, 213.0f)
        soundOff = ImageUtil.createImage(skin, "toggle_off")
        soundOff!!.f(0.8f)
        soundOff!!.c(230.0f, 213.0f)
        soundCircle = ImageUtil.createImage(skin, "circle_toggle")
        soundCircle!!.f(0.8f)
        soundCircle!!.c(soundOn!!.K() + 80.0f, soundOn!!.L() + 1.0f)
        btnClose = ImageUtil.createImage(skin, "btn_close")
        btnClose!!.f(0.6f)
        btnClose!!.b(btnClose!!.J() / 2.0f, btnClose!!.y() / 2.0f)
        btnClose!!.a(settingNotifica!!.J() / 2.0f - btnClose!!.J() / 2.0f, settingNotifica!!.y(), 10)
        // Both toggles start in the "on" state
        musicOff!!.c(false)
        soundOff!!.c(false)
        settingsGroup.c(
            (GMain.screenWidth / 2).toFloat() - settingNotifica!!.J() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - settingNotifica!!.y() / 2.0f
        )
        settingsGroup.b(settingNotifica!!.J() / 2.0f, settingNotifica!!.y() / 2.0f)
        settingsGroup.b(settingNotifica)
        settingsGroup.b(musicOn)
        settingsGroup.b(musicOff)
        settingsGroup.b(soundOn)
        settingsGroup.b(soundOff)
        settingsGroup.b(btnClose)
        settingsGroup.b(musicCircle)
        settingsGroup.b(soundCircle)
        settingsGroup.f(0.0f)
    }

    fun layoutStartPopup() {
        startBg = ImageUtil.createImage(skin, "bg_alpha")
        startNotifica = ImageUtil.createImage(skin, "notifica_start")
        startYes = ImageUtil.createImage(skin, "btn_yes")
        startYes!!.b(startYes!!.J() / 2.0f, startYes!!.y() / 2.0f)
        startYes!!.a(startNotifica!!.J() - 20.0f, startNotifica!!.y() - 20.0f, 18)
        startNo = ImageUtil.createImage(skin, "btn_no")
        startNo!!.b(startNo!!.J() / 2.0f, startNo!!.y() / 2.0f)
        startNo!!.a(startNotifica!!.K() + 20.0f, startNotifica!!.y() - 20.0f, 10)
        startGroup.c(
            (GMain.screenWidth / 2).toFloat() - startNotifica!!.J() / 2.0f,
            (GMain.screenHeight / 2).toFloat() - startNotifica!!.y() / 2.0f
        )
        startGroup.b(startNotifica!!.J() / 2.0f, startNotifica!!.y() / 2.0f)
        startGroup.b(startNotifica)
        startGroup.b(startYes)
        startGroup.b(startNo)
        startGroup.f(0.0f)
    }

    fun isAutoSpin(): Boolean = autoSpinAllowed
    val isSoundEnabled: Boolean get() = soundEnabled

    fun resetOutgameFade() {
        // outgameShown becomes true only in showOutgamePopup and is cleared only through
        // setOutgameShown. Until then this does nothing.
        if (outgameShown) {
            outgameBg!!.d(1000)
            outgameGroup.d(1000)
        }
    }

    /**
     * Unlike resetOutgameFade, this runs with no shown-state check.
     */
    fun resetSettingFade() {
        settingBg!!.d(1000)
        settingsGroup.d(1000)
    }

    fun showBettingScreen(parent: c.a.a.i.a.e_2) {
        parent.b(bgAlpha)
        rootGroup.c(true)
        rootGroup.d(1000)
        // Each opening of the betting screen resets the chosen value and the selector to chip10,
        // so a pick from an earlier visit is not kept.
        timeout = 10000L
        chooseChip!!.c(chip10!!.K() - 12.0f, chip10!!.L() - 12.0f)
        parent.b(rootGroup)
        ActionRunner.runActionThen(
            rootGroup,
            c.a.a.i.a.a.a_2.c(1f, 1f, 0.5f, c.a.a.g.r.O),
            ReloadRunnable(this)
        )
    }

    fun setDialogCancelable(b: Boolean) {
        soundEnabled = b
    }

    fun showOutgamePopup(parent: c.a.a.i.a.e_2) {
        outgameBg!!.O()
        outgameGroup.O()
        outgameShown = true
        parent.b(outgameBg)
        parent.b(outgameGroup)
        outgameGroup.c(true)
        outgameGroup.d(1000)
        ActionRunner.runActionThen(
            outgameGroup,
            c.a.a.i.a.a.a_2.c(1f, 1f, 0.5f, c.a.a.g.r.O),
            null
        )
    }

    fun setOutgameShown(b: Boolean) {
        outgameShown = b
    }

    fun tickArrow(t: Long, btn: c.a.a.i.a.b.d_2) {
        tracker.playSound("tick_arrow")
        // Balance must cover ten rounds at the chosen bet
        if (money < 10 * t) {
            showRefillDialog(currentGroup!!)
        } else {
            chooseChip!!.c(true)
            chooseChip!!.c(btn.K() - 12.0f, btn.L() - 12.0f)
            // timeout holds the last accepted tick value. It goes back to 10000 only in the
            // constructor and in showBettingScreen.
            timeout = t
        }
    }

    fun disableButtons() {
        // Applies v() to every button set up in the add* methods.
        outgameYesButton!!.v()
        outgameNoButton!!.v()
        giftYes!!.v()
        giftNo!!.v()
        musicOn!!.v()
        musicOff!!.v()
        soundOn!!.v()
        soundOff!!.v()
        btnClose!!.v()
        chip10!!.v()
        chip20!!.v()
        chip50!!.v()
        chip100!!.v()
        chip200!!.v()
        chip500!!.v()
        btnX!!.v()
        btnStart!!.v()
        arrowLeft!!.v()
        arrowRight!!.v()
        startYes!!.v()
        startNo!!.v()
    }

    /**
     * Use this rather than setMoney when the shown balance must follow; setMoney leaves the label
     * untouched.
     */
    fun updateMoney(m: Long) {
        money = m
        moneyLabel.a("$${GameConfig.formatMoney(m)}")
    }

    fun addArrowListeners() {
        arrowLeft!!.b(DecreaseButtonListener(this))
        arrowRight!!.b(IncreaseButtonListener(this))
    }

    fun hideSettings() {
        // The closing runnable is reached only through this branch. When M() is false,
        // CloseShopRunnable never runs.
        if (settingsGroup.M()) {
            ActionRunner.runActionThen(
                settingsGroup,
                c.a.a.i.a.a.a_2.c(0f, 0f, 0.25f, c.a.a.g.r.a),
                CloseShopRunnable(this)
            )
        }
    }

    fun ensureMinimumMoney() {
        // Top the balance up to the minimum and save it
        if (money < 100000) {
            // Listener first, then prefs, then label, all with the same 100000. If no listener was
            // set, only the field, the prefs and the label change.
            money = 100000L
            listener?.onTick(100000L)
            persistMoney(100000L)
            chooseChip!!.c(true)
            chooseChip!!.c(chip10!!.K() - 12.0f, chip10!!.L() - 12.0f)
            moneyLabel.a("$${GameConfig.formatMoney(100000L)}")
        } else {
            // Both branches put the selector back on chip10, whatever tick was chosen before.
            chooseChip!!.c(true)
            chooseChip!!.c(chip10!!.K() - 12.0f, chip10!!.L() - 12.0f)
        }
    }

    fun hideOutgamePopup() {
        // Same guard as hideSettings: CloseMenuRunnable runs only after the animation, and only
        // when M() holds.
        if (outgameGroup.M()) {
            ActionRunner.runActionThen(
                outgameGroup,
                c.a.a.i.a.a.a_2.c(0f, 0f, 0.25f, c.a.a.g.r.a),
                CloseMenuRunnable(this)
            )
        }
    }

    fun pulseButton(btn: c.a.a.i.a.b.d_2, x1: Float, y1: Float, x2: Float, y2: Float, toDo: Runnable?) {
        ActionRunner.runActionsThen(
            btn,
            toDo,
            c.a.a.i.a.a.a_2.c(x1, y1, 0.05f, c.a.a.g.r.j),
            c.a.a.i.a.a.a_2.c(x2, y2, 0.05f, c.a.a.g.r.j)
        )
    }

    fun attachTo(group: c.a.a.i.a.e_2) {
        currentGroup = group
    }

    fun setListener(timeCallback: TimeCallback) {
        listener = timeCallback
    }

    /**
     * Uses the same "myMoney" key read in layoutBettingScreen. Flushing on each call keeps the
     * stored value in step with the label.
     */
    fun persistMoney(money: Long) {
        GMain.prefs.putLong("myMoney", money)
        GMain.prefs.flush()
    }

    fun showGiftPopup(stage: c.a.a.i.a.e_2) {
        giftBg!!.O()
        giftGroup.O()
        stage.b(giftBg)
        stage.b(giftGroup)
        giftGroup.c(true)
        giftGroup.d(1000)
        ActionRunner.runActionThen(
            giftGroup,
            c.a.a.i.a.a.a_2.c(1f, 1f, 0.5f, c.a.a.g.r.O),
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
        timerLabel!!.setPosition((GMain.screenWidth / 2).toFloat(), 470f, Align.center)
        timerLabel!!.isVisible = false
        currentGroup!!.addActor(timerLabel)
    }

    fun resetTimer() {
        timerLeft = timerSeconds
        timerLabel!!.setText(timerLeft)
    }

    fun startTimer() {
        timerLabel!!.clearActions()
        timerLabel!!.isVisible = true
        timerLabel!!.toFront()
        timerLabel!!.addAction(Actions.forever(Actions.sequence(Actions.delay(1f), Actions.run { tickTimer() })))
    }

    fun stopTimer() {
        timerLabel!!.clearActions()
    }

    fun hideTimer() {
        timerLabel!!.isVisible = false
    }

    private fun tickTimer() {
        if (timerLeft > 0) timerLeft--
        timerLabel!!.setText(timerLeft)
        if (timerLeft == 0) stopTimer()
    }

    companion object {
        /**
         * Built on first access to the companion, so GMain.gameSkin, GMain.prefs and the screen
         * size must already be set by then. Every caller shares this one object.
         */
        private val instance = BettingStage()

        fun getInstance(): BettingStage = instance

        // Static-style access for the listeners and runnables of this package.
        fun tickArrow(s: BettingStage, t: Long, btn: c.a.a.i.a.b.d_2) = s.tickArrow(t, btn)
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
