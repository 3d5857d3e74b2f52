/*
 * Builds the home scene and keeps it moving. create points the shared BettingStage at this scene,
 * builds the background, figures, buttons, label and particle effects, adds the click listeners,
 * and starts two loops that repeat themselves. In one, the girl bobs as idleAnimationTask and
 * GirlRiseRunnable call each other. In the other, the gift button pulses as pulseAdsTask and
 * AdsPulseRunnable call each other. BettingStage reports back through the TimeCallback methods,
 * which update the balance, open a table or reload the home screen.
 */
package app.game.table2

import app.GMain
import app.game.assets.GameAssets
import app.game.bot.AnimatedActor
import app.game.bot.PlayerActor
import app.game.bot.SoundManager
import app.game.cards.core.callback.TimeCallback
import app.game.table.ParticleAssets
import app.stage.action.ActionRunner
import app.stage.scene.BaseScene
import app.stage.scene.Layer
import app.stage.scene.LayerManager
import app.stage.util.GUI
import app.ui.betting.BettingStage
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

/**
 * Home scene. The betting screen and the settings and gift popups are BettingStage's groups,
 * opened on stage. This scene is their money listener: a new balance comes back through onTick,
 * the chosen stake and seat count through onSeek.
 */
class HomeScreen : BaseScene(), TimeCallback {

    /**
     * Every image in this scene is taken from this atlas by name.
     */
    val assets = GMain.textureAtlas
    /**
     * Root group of the scene. create puts it on the UI layer, and every actor here is added to
     * it.
     */
    val stage = Group()
    val soundPlayer = SoundManager.getInstance()
    val bettingStage = BettingStage.getInstance()

    // the saved balance, shown here and handed to bettingStage
    var myMoney = GMain.prefs.getLong("myMoney")

    // UI
    lateinit var girl: AnimatedActor
    /**
     * These lateinit actors are set only in createHomeUi, so reading them before that throws.
     */
    lateinit var starGirl: Image
    lateinit var startButton: AnimatedActor
    lateinit var topButton: AnimatedActor
    lateinit var adsButton: Image
    lateinit var settingButton: Image
    /**
     * Set in createHomeUi. onTick reads it through !!.
     */
    var moneyLabel: Label? = null

    // effect
    var fxStartGame: PlayerActor? = null
    var fxRanking: PlayerActor? = null

    fun createHomeUi() {
        // Added first, so the background sits beneath every later actor.
        stage.addActor(GUI.createImage(assets, "bg_home"))

        girl = AnimatedActor(stage, "anim_girl", 60f, 40f, 1f, 1f, 0.1f, 0f)
        starGirl = GUI.createImage(assets, "star_girl")
        starGirl.setOrigin(Align.center)
        // The star's centre sits at the girl's right edge, 60 below her top.
        starGirl.setPosition(girl.x + girl.width, girl.y + girl.height - 60f, Align.center)
        stage.addActor(starGirl)

        // Both animated buttons hold their first frame for 1 s between runs.
        startButton = AnimatedActor(stage, "anim_btn_start", GMain.screenWidth * 0.55f, GMain.screenHeight * 0.45f, 1f, 1f, 0.08f, 1f)
        topButton = AnimatedActor(stage, "anim_btn_top", startButton.x, startButton.y - 150f, 1f, 1f, 0.08f, 1f)

        adsButton = GUI.createImage(assets, "btn_gift")
        adsButton.setOrigin(Align.center)
        // The gift and settings buttons sit 200 and 100 in from the right edge, both 100 below the
        // top.
        adsButton.setPosition(GMain.screenWidth * 1f - 200f, GMain.screenHeight * 1f - 100f)
        stage.addActor(adsButton)

        settingButton = GUI.createImage(assets, "btn_setting")
        settingButton.setOrigin(Align.center)
        settingButton.setPosition(GMain.screenWidth * 1f - 100f, GMain.screenHeight * 1f - 100f)
        stage.addActor(settingButton)

        // Uses the same dollar-sign format that onTick uses for later updates.
        moneyLabel = Label("\$" + GameAssets.formatMoney(myMoney), Label.LabelStyle(GameAssets.betFont(), null))
        moneyLabel!!.setFontScale(0.5f)
        moneyLabel!!.setPosition(40f, GMain.screenHeight * 1f - 80f)
        stage.addActor(moneyLabel)

        fxStartGame = PlayerActor(stage, ParticleAssets.pep["ui_button_start_game"]!!, ParticleAssets.pe["ui_button_start_game"]!!)
        // Centres the effect on startButton by adding half its width and half its height.
        fxStartGame!!.placeAt(startButton.x + startButton.width / 2, startButton.y + startButton.height / 2)
        fxRanking = PlayerActor(stage, ParticleAssets.pep["ui_button_ranking"]!!, ParticleAssets.pe["ui_button_ranking"]!!)
        fxRanking!!.placeAt(topButton.x + topButton.width / 2, topButton.y + topButton.height / 2)
    }

    fun addButtonListeners() {
        // Must run after createHomeUi, because the buttons are lateinit.
        startButton.addListener(StartClickListener(this))
        adsButton.addListener(GiftClickListener(this))
        settingButton.addListener(HomeSettingClickListener(this))
        topButton.addListener(TopClickListener(this))
    }

    /**
     * The girl sinks 10 and GirlRiseRunnable lifts her back, which calls this again. The star
     * follows her only while bettingStage allows the auto spin, so it rests while a popup is open.
     */
    fun idleAnimationTask() {
        ActionRunner.runActionThen(girl, Actions.moveBy(0f, -10f, 1.5f, Interpolation.linear), GirlRiseRunnable(this))
        // The girl's loop always restarts, but this check runs on every cycle, so when
        // autoSpinAllowed becomes true again the star moves from the next cycle on.
        if (bettingStage.autoSpinAllowed) {
            ActionRunner.runActionThen(starGirl, Actions.moveBy(0f, -10f, 1.5f, Interpolation.linear), StarSpinRunnable(this))
        }
    }

    /**
     * adsButton grows back to full size; AdsPulseRunnable shrinks it and calls this again.
     */
    fun pulseAdsTask() {
        ActionRunner.runActionThen(adsButton, Actions.scaleTo(1f, 1f, 0.5f, Interpolation.linear), AdsPulseRunnable(this))
    }

    /**
     * bettingStage is shared by every scene, so it is pointed at this stage and this listener again,
     * and its listeners are cleared before they are added, to keep one per button.
     */
    override fun create() {
        // createHomeUi runs before addButtonListeners and both loops, because those use the
        // lateinit actors that it creates.
        LayerManager.addToLayer(Layer.ui, stage)
        bettingStage.setListener(this)
        bettingStage.attachTo(stage)
        bettingStage.updateMoney(myMoney)
        bettingStage.setAutoSpin(true)
        // The table's refill dialog cannot be dismissed; the one a chip opens here can.
        bettingStage.setDialogCancelable(true)
        bettingStage.createViews()
        createHomeUi()
        addButtonListeners()
        idleAnimationTask()
        pulseAdsTask()
    }

    override fun onSeek(current: Long, total: Int) {
        // Replaces this scene with a table built from the stake and seat count that BettingStage
        // chose.
        setScreen(TableScene(current, total))
    }

    override fun onTick(elapsed: Long) {
        // Stores the new balance and redraws the label in the format that createHomeUi uses.
        myMoney = elapsed
        moneyLabel!!.setText("\$" + GameAssets.formatMoney(myMoney))
    }

    // A dialog that gives up on the balance goes home, which here is a fresh home screen.
    override fun onStart() {
        setScreen(HomeScreen())
    }
}
