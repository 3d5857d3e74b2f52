/*
 * Drives the home screen and the BettingStage instance with simulated taps and timed runs, then
 * checks balances, popups, saved prefs and platform calls. Each test builds a home through
 * Game.home with a starting balance, taps one control and runs time forward so the popup actions
 * can finish before anything is read. BettingStage state is always read through the accessor s.
 * The helpers shown and money hold the two checks most tests repeat: that an actor is on a stage,
 * visible and fully scaled in, and that one balance agrees everywhere it is kept.
 */
package app

import app.config.GameConfig
import app.game.table2.HomeScreen
import app.game.table2.TableScene
import app.ui.betting.BettingStage
import app.ui.betting.CloseBettingListener
import com.badlogic.gdx.scenes.scene2d.Actor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.never
import org.mockito.Mockito.verify

/** The home screen and BettingStage's betting screen, settings, gift and top-up popups, by taps from the start. */
class HomeTest {
    /**
     * A getter, so every access calls BettingStage.getInstance again rather than keeping the
     * instance that existed when the test object was built.
     */
    private val s get() = BettingStage.getInstance()
    /**
     * An actor counts as shown only when it is attached to a stage, visible and scaled past 0.99,
     * so a popup still growing in, or one scaled to 0 on close, does not count.
     */
    private fun shown(a: Actor) = a.stage != null && a.isVisible && a.scaleX > 0.99f
    /**
     * Asserts one balance in four places: the myMoney preference, BettingStage.money, and the text
     * of both money labels, each a dollar sign before GameConfig.formatMoney's rendering, so a
     * write that reaches only some copies fails here.
     */
    private fun money(home: HomeScreen, m: Long) {
        assertEquals(m, GMain.prefs.getLong("myMoney"))
        assertEquals(m, s.money)
        assertEquals("$" + GameConfig.formatMoney(m), home.moneyLabel!!.text.toString())
        assertEquals("$" + GameConfig.formatMoney(m), s.moneyLabel.text.toString())
    }
    /**
     * Indexes 0 to 5 are the six chips in ascending stake order; the first three come from static
     * getters, whose null result fails the test at the !!, and the last three are properties.
     */
    private fun chip(i: Int) = listOf(BettingStage.getChip10(s)!!, BettingStage.getChip20(s)!!, BettingStage.getChip50(s)!!, s.chip100, s.chip200, s.chip500)[i]
    /**
     * Opens a home with the given balance, taps start and runs a second so the betting screen is
     * up before the caller inspects it.
     */
    private fun betting(money: Long): HomeScreen {
        val home = Game.home(money)
        Game.tap(home.startButton)
        Game.run(1f)
        return home
    }

    @Test
    fun theFourHomeButtonsOpenBettingGiftSettingsAndAnInterstitial() {
        // A new home is built before each of the four buttons, so every tap starts from the same
        // state.
        var home = Game.home(300000L)
        Game.tap(home.startButton)
        Game.run(1f)
        assertTrue(shown(s.rootGroup) && s.bgAlpha.stage != null)
        // The betting screen holds autoSpinAllowed false while open; the closing checks in the
        // other tests expect it back to true.
        assertFalse(s.autoSpinAllowed)
        home = Game.home(300000L)
        Game.tap(home.adsButton)
        Game.run(1f)
        assertTrue(shown(s.giftGroup) && s.giftBg.stage != null)
        home = Game.home(300000L)
        Game.tap(home.settingButton)
        Game.run(1f)
        assertTrue(shown(BettingStage.getSettingsGroup(s)) && BettingStage.getSettingBg(s)!!.stage != null)
        home = Game.home(300000L)
        // This button opens no popup: the only recorded platform call is showInterstitial, and the
        // scene stays the same home.
        Game.tap(home.topButton)
        assertEquals(listOf("showInterstitial"), Game.platform.calls)
        assertTrue(GMain.scene === home)
    }

    @Test
    fun chipsPickTheStakeArrowsStepTheSeatsAndBtnXCloses() {
        val home = betting(6000000L)
        val choose = BettingStage.getChooseChip(s)!!
        // chip10 last: the selector sits on it when the screen opens and takes a tap there.
        for ((i, stake) in listOf(1 to 20000L, 2 to 50000L, 3 to 100000L, 4 to 200000L, 5 to 500000L, 0 to 10000L)) {
            Game.tap(chip(i))
            Game.run(0.2f)
            // The chosen stake is read from BettingStage's timeout field; tapping chip(2), for
            // example, leaves 50000 there.
            assertEquals(stake, s.timeout)
            // The selector sits 12 units left of and below the chip it marks, compared with zero
            // tolerance on both axes.
            assertEquals(chip(i).x - 12f, choose.x, 0f)
            assertEquals(chip(i).y - 12f, choose.y, 0f)
            // No stake here exceeds a tenth of the 6000000 balance, the largest being 500000
            // against a limit of 600000, so the top-up dialog must stay closed.
            assertFalse(shown(BettingStage.getStartGroup(s)))
        }
        // Each character is the seat count shown after one more tap: from 6 the left arrow steps
        // down to 2 and stays there, then the right arrow climbs back to 6 and stays, so the count
        // is held within 2 to 6.
        for ((arrow, seats) in listOf(BettingStage.getArrowLeft(s)!! to "5432222", BettingStage.getArrowRight(s)!! to "3456666"))
            for (n in seats) {
                Game.tap(arrow)
                Game.run(0.2f)
                assertEquals(n.toString(), s.betLabel.text.toString())
            }
        // The close control is found as the rootGroup child carrying a CloseBettingListener, since
        // no getter for it is used.
        Game.tap(s.rootGroup.children.first { a -> a.listeners.any { it is CloseBettingListener } })
        Game.run(0.5f)
        assertFalse(s.rootGroup.isVisible)
        // Closing detaches the bgAlpha backdrop, hides the root group and lets auto spin run
        // again, without leaving the home screen.
        assertNull(s.bgAlpha.parent)
        assertTrue(s.autoSpinAllowed)
        assertTrue(GMain.scene === home)
    }

    @Test
    fun btnStartCountsTheRoundAndOpensTheTableWithTheStakeAndSeats() {
        // (balance, chip, seats): a fresh profile is topped up to 100000 when the screen opens.
        for ((balance, i, seats) in listOf(Triple(0L, 0, 2), Triple(2000000L, 4, 6), Triple(6000000L, 5, 3))) {
            val home = betting(balance)
            // For the 0 balance this expects 100000 after opening, the top-up noted above; the
            // larger balances are unchanged.
            money(home, maxOf(balance, 100000L))
            // Setting the daily round count to 4 lets the assertion below see the start tap raise
            // it to 5.
            GMain.prefs.putInt("totalRoundCurrentDay", 4)
            Game.tap(chip(i))
            Game.run(0.2f)
            // The seat count is kept from the last visit.
            while (s.betLabel.text.toString().toInt() != seats) {
                // One seat per tap toward the target, left when above it and right when below,
                // since the starting count is whatever the previous iteration left.
                Game.tap(if (s.betLabel.text.toString().toInt() > seats) BettingStage.getArrowLeft(s)!! else BettingStage.getArrowRight(s)!!)
                Game.run(0.2f)
            }
            Game.tap(s.btnStart)
            // The table does not replace the home on the tap itself, so this waits up to 2f for
            // GMain.scene to become a TableScene.
            Game.runUntil(2f) { GMain.scene is TableScene }
            val t = GMain.scene as TableScene
            // Maps the chip index back to its stake: index 0 gives 10000, 4 gives 200000 and 5
            // gives 500000.
            assertEquals(listOf(10000L, 200000L, 500000L)[listOf(0, 4, 5).indexOf(i)], t.bet)
            assertEquals(seats, t.botCount)
            assertEquals(5, GMain.prefs.getInt("totalRoundCurrentDay", 0))
            assertTrue(Game.platform.calls.contains("logEvent StartGame"))
        }
    }

    @Test
    fun settingsTogglesMuteTheSoundsAndPauseThenPlayTheMusic() {
        val home = Game.home(300000L)
        Game.tap(home.settingButton)
        Game.run(1f)
        // Both sounds are Mockito mocks held by Game, which is what lets verify check their play
        // and pause calls.
        val click = Game.music["sound/click.mp3"]!!
        val bg = Game.music["sound/bg_music.mp3"]!!
        val (musicCircle, soundCircle) = BettingStage.getMusicCircle(s)!! to BettingStage.getSoundCircle(s)!!
        // Each toggle first clears earlier calls on both mocks, so a later verify only sees calls
        // caused by the toggles after it; the circle moves to 220 when a switch turns off and 310
        // when it turns on.
        fun toggle(a: Actor, circle: Actor, x: Float) {
            clearInvocations(click, bg)
            Game.tap(a)
            Game.run(0.5f)
            assertFalse(a.isVisible)
            assertEquals(x, circle.x, 0f)
        }
        toggle(BettingStage.getMusicOn(s)!!, musicCircle, 220f)          // sounds muted
        toggle(BettingStage.getSoundOn(s)!!, soundCircle, 220f)          // music stopped
        // With both switches off the background music has been paused and no click has played,
        // even when playSound is called directly on the home's player.
        verify(bg).pause()
        verify(click, never()).play()
        home.soundPlayer.playSound("click")
        verify(click, never()).play()
        toggle(BettingStage.getSoundOff(s)!!, soundCircle, 310f)         // music back
        verify(bg).play()
        toggle(BettingStage.getMusicOff(s)!!, musicCircle, 310f)         // sounds back
        home.soundPlayer.playSound("click")
        verify(click).play()
        Game.tap(BettingStage.getBtnClose(s)!!)
        Game.run(0.5f)
        // Closing scales the settings group to 0 rather than detaching it, while its backdrop is
        // removed from its parent.
        assertEquals(0f, BettingStage.getSettingsGroup(s).scaleX, 0f)
        assertNull(BettingStage.getSettingBg(s)!!.parent)
        assertTrue(s.autoSpinAllowed)
    }

    @Test
    fun giftYesAddsTheRewardedAdMoneyAndNoOnlyCloses() {
        // Run with 0 and with 750000 to show the reward is added to an empty balance as well as a
        // funded one.
        for (balance in listOf(0L, 750000L)) {
            val home = Game.home(balance)
            Game.tap(home.adsButton)
            Game.run(1f)
            Game.tap(s.giftYes)
            Game.run(0.5f)
            assertEquals(listOf("showRewardedAd"), Game.platform.calls)
            // The new balance is the old plus GameConfig.largeSum, and the gift popup scales to 0
            // with its backdrop detached.
            money(home, balance + GameConfig.largeSum)
            assertEquals(0f, s.giftGroup.scaleX, 0f)
            assertNull(s.giftBg.parent)
        }
        val home = Game.home(750000L)
        Game.tap(home.adsButton)
        Game.run(1f)
        Game.tap(s.giftNo)
        Game.run(0.5f)
        // Declining makes no platform call at all and leaves home.myMoney where it was.
        assertTrue(Game.platform.calls.isEmpty())
        assertEquals(750000L, home.myMoney)
        assertEquals(0f, s.giftGroup.scaleX, 0f)
        assertNull(s.giftBg.parent)
        assertTrue(s.autoSpinAllowed)
    }

    @Test
    fun aStakeOverATenthOfTheBalanceAsksForATopUp() {
        // With purchasePaid false a purchase request adds nothing, which the unchanged balances
        // after yes rely on.
        Game.platform.purchasePaid = false
        // Both pairs choose a stake over a tenth of the balance: 200000 against 1000000, whose
        // limit is 100000, and 500000 against 4000000, whose limit is 400000.
        for ((balance, i) in listOf(1000000L to 4, 4000000L to 5)) {
            val home = betting(balance)
            Game.tap(chip(i))
            Game.run(1f)
            val dialog = BettingStage.getStartGroup(s)
            assertTrue(shown(dialog))
            // The refused stake is not kept: timeout falls back to 10000 and the chip selector
            // hides while the dialog is up.
            assertEquals(10000L, s.timeout)
            assertFalse(BettingStage.getChooseChip(s)!!.isVisible)
            Game.tap(BettingStage.getStartYes(s)!!)
            Game.run(0.5f)
            // Yes sends only a purchase request and leaves the dialog shown, as nothing was paid.
            assertEquals(listOf("request"), Game.platform.calls)
            assertTrue(shown(dialog))
            money(home, balance)
            Game.tap(BettingStage.getStartNo(s)!!)
            Game.run(0.5f)
            // No scales the dialog to 0, detaches its backdrop and shows the selector again, with
            // balance and scene unchanged.
            assertEquals(0f, dialog.scaleX, 0f)
            assertNull(BettingStage.getStartBg(s)!!.parent)
            assertTrue(BettingStage.getChooseChip(s)!!.isVisible)
            money(home, balance)
            assertTrue(GMain.scene === home)
        }
        // A fresh profile taps a chip and "no" within a frame each, before the opening top-up: money_broken tops it up.
        val home = Game.home(0L)
        Game.tap(home.startButton)
        // One 1/60 step between taps, so both taps land before the opening top-up described above.
        Game.run(1 / 60f)
        Game.tap(chip(1))
        Game.run(1 / 60f)
        Game.tap(BettingStage.getStartNo(s)!!)
        Game.run(1f)
        // The balance must end at exactly GameConfig.largeSum, converted to Long, in all four
        // places money checks.
        money(home, GameConfig.largeSum.toLong())
    }
}
