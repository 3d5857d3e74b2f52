/*
 * Plays whole rounds on a TableScene opened through Game.table, rigging the deal by swapping cards
 * and then tapping the player's cards and buttons until the round settles. deal and give rearrange
 * hands while the deal is still running, playRound polls the scene every step and acts only on the
 * player's turn, and tapShown sends a real touch at a point where the target is on top. Each test
 * then checks coins, indicator labels, sounds held as Mockito mocks in Game.music, the saved
 * balance and the platform calls recorded by Game.platform. The rigged hands are shared values, so
 * several tests reuse the same known winning and losing layouts.
 */
package app

import app.game.table.Card
import app.game.table.CardDeck
import app.game.table2.HomeScreen
import app.game.table2.TableScene
import com.badlogic.gdx.scenes.scene2d.ui.Label
import app.ui.betting.BettingStage
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import app.config.GameConfig

/**
 * Rounds played to their end from the home screen: trung and show phases, settling, instant win,
 * next round, bot refill, top-up, leaving and the turn timer.
 */
class RoundTest {
    /**
     * A getter, so it reflects BettingStage.getInstance at each use.
     */
    private val betting get() = BettingStage.getInstance()


    /**
     * Arranges the deal: once the player's six cards have landed (the player is dealt first, so
     * each bot holds five) seat s gets hands[s] in place of its first cards, and once all hands are
     * in, a bot's sixth name takes its sixth card. Each named card trades places with the one it
     * replaces, in the deck and in any hand, so the deck keeps its 52 distinct cards; both steps
     * come before the deal ends, when the hands are classified for an instant win.
     */
    private fun deal(t: TableScene, vararg hands: List<String>) {
        // Waits for six cards in seat 0 before any swap, because give replaces by index and a
        // shorter hand would have no slot k.
        val seats = t.bots!!
        Game.runUntil(30f) { seats[0].listTileCardUp.size == 6 }
        // Seat 0 takes up to six names and every other seat up to five, matching how many cards
        // each holds at this point.
        for ((s, names) in hands.withIndex()) names.take(if (s == 0) 6 else 5).forEachIndexed { k, n -> give(t, s, k, n) }
        // The bots' sixth cards come after the player's, so sixth names wait until every hand
        // holds six.
        Game.runUntil(30f) { seats.all { it.listTileCardUp.size == 6 } }
        for ((s, names) in hands.withIndex()) if (s > 0 && names.size > 5) give(t, s, 5, names[5])
        // Returns only once btnOutGame is touchable, the end-of-deal signal all these tests use.
        Game.runUntil(30f) { t.btnOutGame!!.touchable == Touchable.enabled }
    }

    private fun give(t: TableScene, seat: Int, k: Int, name: String) {
        // The deck swap comes first: x and f exchange indices, so the deck still holds each card
        // once.
        val deck = CardDeck.getFaces()
        val hand = t.bots!![seat].listTileCardUp
        val x = deck.first { it.image!!.name == name }
        val f = hand[k]
        val ix = deck.indexOf(x)
        val jf = deck.indexOf(f)
        deck[ix] = f
        deck[jf] = x
        // Finds the hand already holding x and puts f in x's slot, so no card sits in two hands;
        // if x was only in the deck, owner is null and only the deck changed, and if x was in this
        // same hand, f moves to x's old slot before x takes slot k.
        val owner = t.bots!!.map { it.listTileCardUp }.firstOrNull { it.contains(x) }
        owner?.let { it[it.indexOf(x)] = f }
        hand[k] = x
        // The cards also trade places on the table, the named one at the size a landed card grows
        // to. A bot's cards and the deck's wait behind the table; the moves under way stay with the
        // card they started on.
        val a = x.image!!
        val b = f.image!!
        val ax = a.x
        val ay = a.y
        // A card still in the deck may have no parent yet, so it joins f's parent before taking
        // f's place on screen.
        if (a.parent == null) b.parent.addActor(a)
        a.setPosition(b.x, b.y)
        // Positions are traded through ax and ay, saved before a moves, so f lands exactly where x
        // was.
        a.setScale(0.9f)
        a.isVisible = true
        b.setPosition(ax, ay)
        // Only the player's own cards stay in front: a bot's named card goes back, and so does a
        // swapped-out card that did not come from the player's hand.
        if (seat != 0) a.toBack()
        if (owner !== t.bots!![0].listTileCardUp) b.toBack()
    }

    /**
     * Taps an actor where it shows: played cards may lie over part of the player's row, and
     * before the deal a seat over btnOutGame.
     */
    private fun tapShown(img: Actor, touchable: Boolean = true) {
        // touchable is passed to stage.hit; false lets it find an actor that ignores touches, such
        // as btnOutGame before the deal ends.
        val stage = GMain.stage!!
        // Tries a 9 by 9 grid of points at tenths of the actor's size, top rows first, and keeps
        // the first where stage.hit returns this actor, so the tap never lands on something lying
        // over it; first throws if no point is uncovered.
        val spot = (9 downTo 1).flatMap { fy -> (1..9).map { fx -> img.localToStageCoordinates(Vector2(img.width * fx / 10, img.height * fy / 10)) } }
            .first { stage.hit(it.x, it.y, touchable) === img }
        // touchDown and touchUp take screen coordinates, so the stage point is converted back
        // before both are sent at the same spot with pointer 0 and button 0.
        val p = stage.stageToScreenCoordinates(spot)
        stage.touchDown(p.x.toInt(), p.y.toInt(), 0, 0)
        stage.touchUp(p.x.toInt(), p.y.toInt(), 0, 0)
    }

    private fun tapCard(card: Card) = tapShown(card.image!!)

    /**
     * Visible and touchable together; playRound uses this to tell a usable button from one that is
     * shown but disabled.
     */
    private fun live(a: Actor) = a.isVisible && a.touchable == Touchable.enabled

    /**
     * Plays the player's turns until btnNewGame shows (or until holds): each turn the next named
     * card of plays, or the highest unplayed card, goes on btnPlay / btnCup when it beats the top
     * card, else on btnCard / btnEat. Returns the buttons it pressed.
     */
    private fun playRound(t: TableScene, vararg plays: String, until: () -> Boolean = { t.btnNewGame!!.isVisible }): List<Actor> {
        val me = t.bots!![0]
        val pressed = ArrayList<Actor>()
        // The next name is the one at index pressed.size, so each turn consumes one name; when
        // names run out or none matches, the last card of opponents not yet selected is used.
        fun next() = me.opponents.firstOrNull { it.image!!.name == plays.getOrNull(pressed.size) } ?: me.opponents.last { !it.isSelected }
        Game.runUntil(200f) {
            // In the trung round the pass and beat buttons are btnEat and btnCup; in the sweeps
            // they are btnCard and btnPlay.
            val (pass, beat) = if (t.trungRound) t.btnEat!! to t.btnCup!! else t.btnCard!! to t.btnPlay!!
            // Acts only on the player's turn, or any time in the trung round, while the pass
            // button shows and neither button is live, that is before a card has been picked.
            if ((t.trungRound || t.turn == 0) && pass.isVisible && !live(pass) && !live(beat)) {
                tapCard(next())
                Game.run(0.3f)
                // After the card is tapped, beat becomes live only if that card beats the top one,
                // so the recorded button shows which case arose.
                pressed.add(if (live(beat)) beat else pass)
                Game.tap(pressed.last())
            }
            // The lambda's last value is the stop condition, so until is checked after every step
            // whether or not the player acted.
            until()
        }
        return pressed
    }

    /**
     * Five bot hands of two to queen with no aces or kings, so none beats the high cards of
     * winningHand; tests take the first seats minus one.
     */
    private val safeBotHands = listOf(
        listOf("two_spade", "seven_club", "nine_diamond", "jack_heart", "queen_spade"),
        listOf("three_spade", "eight_club", "ten_diamond", "queen_heart", "jack_spade"),
        listOf("four_spade", "nine_club", "jack_diamond", "ten_heart", "ten_spade"),
        listOf("five_spade", "ten_club", "queen_diamond", "nine_heart", "nine_spade"),
        listOf("six_spade", "jack_club", "eight_diamond", "eight_heart", "eight_spade"))
    // Aces lead the first sweeps and kings the last: no bot can beat them.
    private val winningHand = listOf("ace_spade", "ace_club", "ace_diamond", "king_spade", "king_club", "king_diamond")

    // The player's low cards never take a sweep: bot 1 beats its lead, and it never leads again.
    private val losingHands = listOf(listOf("two_spade", "two_club", "two_diamond", "three_spade", "three_club", "nine_heart"),
        listOf("ace_spade", "king_spade", "seven_club", "eight_diamond", "nine_club"),
        listOf("jack_heart", "queen_spade", "ten_club", "four_diamond", "six_heart"),
        listOf("queen_heart", "jack_spade", "eight_club", "five_diamond", "seven_heart"))
    /**
     * The player leads with the two of spades and then passes three times, so the recorded buttons
     * are btnPlay and then btnCard three times.
     */
    private val losingPlays = arrayOf("two_spade", "two_club", "two_diamond", "three_spade")

    /**
     * Looks up the mocked sound by short name, for example win as sound/win.mp3; the !! fails if
     * Game holds none.
     */
    private fun sound(name: String) = Game.music["sound/$name.mp3"]!!

    @Test
    fun aRoundThePlayerWinsIsPaidByEveryLoser() {
        val t = Game.table(10_000_000L)
        deal(t, winningHand, *safeBotHands.take(3).toTypedArray())
        clearInvocations(sound("win"), sound("lose"))
        // Coins are read after the deal, so the differences below come only from the round's
        // settlement.
        val before = t.bots!!.map { it.coins }
        // The player wins every sweep, so it plays the trung sweep alone.
        val pressed = playRound(t)
        assertEquals(listOf("player"), t.trungBots!!.map { it.name })
        assertEquals(t.btnEat, pressed.last())
        val me = t.bots!![0]
        // Each of seats 1 to 3 pays 6, 8 or 10 stakes, and the player's gain is exactly their sum.
        val paid = (1..3).map { before[it] - t.bots!![it].coins }
        for (p in paid) assertTrue("$p", p in listOf(6, 8, 10).map { it * t.bet })
        assertEquals(before[0] + paid.sum(), me.coins)
        // The gain label is a plus sign and the formatted total; each loser's label is a minus
        // sign and its own payment.
        assertEquals("+$" + GameConfig.formatMoney(paid.sum()), me.gainIndicator.text.toString())
        assertEquals("-$" + GameConfig.formatMoney(paid[0]), t.bots!![1].loseIndicator.text.toString())
        assertTrue(me.statusLabel!!.text.startsWith("XỔ") || me.turnIndicator!!.text.startsWith("XỔ"))
        verify(sound("win")).play()
        verify(sound("lose"), never()).play()
        assertEquals(me.coins, GMain.prefs.getLong("myMoney"))
        // The win is counted in winRoundCurrentDay and the saved balance matches the player's
        // coins.
        assertEquals(1, GMain.prefs.getInt("winRoundCurrentDay", 0))
        // drop(1) skips the first recorded call, which this test does not check; after it come the
        // win event and the new balance submitted as a score.
        assertEquals(listOf("logEvent PlayerWin", "submitScore ${me.coins}"), Game.platform.calls.drop(1))
        // The firework comes back at a new place every second until the next round.
        val spots = HashSet<Float>()
        // Samples the firework's x once a second for four seconds; two or more distinct values
        // show it moves while staying on stage.
        repeat(4) { Game.run(1f); spots.add(t.fxFireWork!!.x); assertTrue(t.fxFireWork!!.stage != null) }
        assertTrue(spots.size > 1)
        Game.tap(t.btnNewGame!!)
        Game.run(2f)
        // Starting the next round takes the firework off the stage.
        assertTrue(t.fxFireWork!!.stage == null)
    }

    @Test
    fun aRoundThePlayerLosesWhileWatchingTheTrungSweep() {
        val t = Game.table(10_000_000L)
        // The trung sweep and the show are the bots'.
        deal(t, *losingHands.toTypedArray())
        clearInvocations(sound("win"), sound("lose"))
        val before = t.bots!!.map { it.coins }
        val pressed = playRound(t, *losingPlays)
        assertEquals(listOf(t.btnPlay, t.btnCard, t.btnCard, t.btnCard), pressed)
        assertTrue(t.bots!![0] !in t.trungBots!!)
        val winner = t.bots!![t.winnerId]
        assertTrue(winner in t.trungBots!!)
        // Every seat except the winner pays 6, 8 or 10 stakes, and the winner's gain equals their
        // sum.
        val paid = t.bots!!.indices.filter { it != t.winnerId }.map { before[it] - t.bots!![it].coins }
        for (p in paid) assertTrue("$p", p in listOf(6, 8, 10).map { it * t.bet })
        assertEquals(before[t.winnerId] + paid.sum(), winner.coins)
        assertTrue(winner.statusLabel!!.text.startsWith("XỔ") || winner.turnIndicator!!.text.startsWith("XỔ"))
        verify(sound("lose")).play()
        verify(sound("win"), never()).play()
        // A loss still saves the balance and leaves winRoundCurrentDay at 0; the only call after
        // the first is the lose event.
        assertEquals(t.bots!![0].coins, GMain.prefs.getLong("myMoney"))
        assertEquals(0, GMain.prefs.getInt("winRoundCurrentDay", 0))
        assertEquals(listOf("logEvent PlayerLose"), Game.platform.calls.drop(1))
        Game.run(2f)
        assertTrue(t.btnNewGame!!.isVisible && t.fxFireWork!!.stage == null)
    }

    @Test
    fun theTrungSweepTakesThePlayersCupAndEat() {
        // One three-seat table per button: the king of hearts should end on btnCup and the queen
        // of clubs on btnEat.
        for ((card, button) in listOf("king_heart" to "cup", "queen_club" to "eat")) {
            val t = Game.table(10_000_000L, seats = 3)
            // The player takes three sweeps with its aces; bot 1 takes the last with the three of
            // diamonds, so it leads the trung sweep with a heart. Bot 2 takes none.
            deal(t, listOf("ace_spade", "ace_club", "ace_diamond", "two_diamond", "king_heart", "queen_club"),
                listOf("two_heart", "two_club", "two_spade", "three_diamond", "six_heart", "seven_heart"),
                listOf("four_spade", "eight_club", "nine_spade", "ten_club", "jack_spade", "five_club"))
            // The first four names are the sweeps; the fifth is the player's card in the trung
            // sweep.
            val pressed = playRound(t, "ace_spade", "ace_club", "ace_diamond", "two_diamond", card)
            assertEquals(listOf("player", "1"), t.trungBots!!.map { it.name })
            val me = t.bots!![0]
            if (button == "cup") {
                // The king beats the led heart and takes the lead; the queen is shown and wins.
                assertEquals(t.btnCup, pressed.last())
                assertEquals("CÚP CƠ", me.statusLabel!!.text.toString())
                assertEquals("XỔ CHUỒN", me.turnIndicator!!.text.toString())
            } else {
                // The queen is only played; bot 1 leads the show, and the king shown beats it.
                assertEquals(t.btnEat, pressed.last())
                assertEquals("TRƯNG CHUỒN", me.turnIndicator!!.text.toString())
                assertEquals("XỔ CƠ", me.statusLabel!!.text.toString())
            }
            // Either way the player, seat 0, is the winner and the win is logged.
            assertEquals(0, t.winnerId)
            assertTrue(Game.platform.calls.contains("logEvent PlayerWin"))
        }
    }

    @Test
    fun onlyASixCardHandWinsAtOnce() {
        // Bot 1 ends the draw with two spades and bot 2 with two low cards, which no longer count.
        var t = Game.table(10_000_000L, seats = 3)
        // Cleared so the verify below only counts this table; an ordinary player win must not play
        // win_white.
        clearInvocations(sound("win_white"))
        deal(t, winningHand, listOf("two_spade", "seven_club", "nine_diamond", "jack_heart", "queen_spade", "three_spade"),
            listOf("four_spade", "nine_club", "jack_diamond", "ten_heart", "two_heart", "three_diamond"))
        playRound(t)
        assertEquals(listOf("logEvent PlayerWin", "submitScore ${t.bots!![0].coins}"), Game.platform.calls.drop(1))
        verify(sound("win_white"), never()).play()

        // Four of a kind in bot 1's six cards wins when the trung phase would start.
        t = Game.table(10_000_000L, seats = 3)
        // Bot 1 gets four nines and a two; its sixth card stays as dealt.
        deal(t, winningHand, listOf("nine_spade", "nine_club", "nine_diamond", "nine_heart", "two_club"))
        val before = t.bots!!.map { it.coins }
        // Stops as soon as trungRound turns on, the point at which the four of a kind ends the
        // round.
        playRound(t) { t.trungRound }
        verify(sound("win_white")).play()
        assertTrue(t.roundWon && !t.btnNewGame!!.isVisible)
        // The winner's effect flies over its cards, then btnNewGame shows.
        Game.runUntil(5f) { t.btnNewGame!!.isVisible }
        assertTrue(t.fxThangTung!!.stage != null)
        // Twelve stakes from each of the two other seats, so bot 1 gains 24 stakes in all.
        assertEquals(listOf(before[0] - 12 * t.bet, before[1] + 24 * t.bet, before[2] - 12 * t.bet), t.bots!!.map { it.coins })
        assertEquals("+$" + GameConfig.formatMoney(24 * t.bet), t.bots!![1].gainIndicator.text.toString())
        assertEquals(t.bots!![0].coins, GMain.prefs.getLong("myMoney"))
        // The instant win either leaves trungBots empty or logs no PlayerWin or PlayerLose event.
        assertTrue(t.trungBots!!.isEmpty() || Game.platform.calls.none { it.startsWith("logEvent Player") })
    }

    /**
     * Taps btnNewGame and waits until every hand is empty, before the next deal has started.
     */
    private fun newRound(t: TableScene) {
        Game.tap(t.btnNewGame!!)
        Game.runUntil(5f) { t.bots!!.all { it.listTileCardUp.isEmpty() } }
    }

    @Test
    fun btnNewGameDealsTheNextRoundWithAnAdEveryThirdRound() {
        val t = Game.table(10_000_000L)
        deal(t, *losingHands.toTypedArray())
        playRound(t, *losingPlays)
        val winner = t.winnerId
        // The interstitial count is cumulative: 0 after round 2 and 1 after round 3.
        for (round in 2..3) {
            newRound(t)
            assertEquals(round, t.roundCounter)
            assertEquals("VÁN $round", t.messageLabel!!.text.toString())
            assertTrue(t.trungBots!!.isEmpty() && !t.trungRound && t.topTile == null && !t.btnNewGame!!.isVisible)
            assertEquals(if (round == 3) 1 else 0, Game.platform.calls.count { it == "showInterstitial" })
            // The deal comes again, from the last winner, who then leads.
            Game.runUntil(30f) { t.btnOutGame!!.touchable == Touchable.enabled }
            // Hand plus discards is six for every seat, so any cards already played by the leader
            // are counted.
            assertTrue(t.bots!!.all { it.listTileCardUp.size + it.discards.size == 6 })
            if (round == 2) assertEquals(winner, t.turn)
            // Plays the dealt hands without rigging, only to reach btnNewGame again.
            playRound(t)
        }
    }

    @Test
    fun aBotUnderTenStakesLeavesAndANewOneSlidesIn() {
        for (seats in 2..6) {
            // The 500000 chip puts ten stakes at 5000000; rounds repeat, at most 39, until some
            // bot is refilled.
            val t = Game.table(1_000_000_000L, { it.chip500 }, seats)
            var refilled = emptyList<Int>()
            var round = 0
            while (refilled.isEmpty()) {
                check(++round < 40)
                if (round > 1) newRound(t)
                deal(t, winningHand, *safeBotHands.take(seats - 1).toTypedArray())
                clearInvocations(sound("doorbell"))
                val before = t.bots!!.map { it.coins }
                val names = t.bots!!.map { it.lbName!!.text.toString() }
                val avatars = t.bots!!.map { it.avatarRegion }
                val spots = t.bots!!.map { it.botAvatar.x to it.botAvatar.y }
                playRound(t)
                // A refilled bot holds more than before; every other loser holds less.
                refilled = (1 until seats).filter { t.bots!![it].coins > before[it] }
                if (refilled.isEmpty()) continue
                // What they paid, each capped at its balance, is what the player won beyond the rest.
                val paid = t.bots!![0].coins - before[0] - (1 until seats).filter { it !in refilled }.sumOf { before[it] - t.bots!![it].coins }
                // Builds every total the refilled bots could have paid: each adds 6, 8 or 10
                // stakes capped at its balance before the round, so two refilled bots that each
                // held 3000000 at a 500000 stake can only give 6000000.
                val sums = refilled.fold(setOf(0L)) { acc, i -> acc.flatMap { a -> listOf(6L, 8L, 10L).map { a + minOf(it * t.bet, before[i]) } }.toSet() }
                assertTrue("$paid", paid in sums)
                verify(sound("doorbell")).play()
                // Runs 1.5 so the new bot has arrived before its seat is checked.
                Game.run(1.5f)
                for (i in refilled) {
                    val bot = t.bots!![i]
                    assertTrue(bot.coins >= 90_000_000_000L)
                    assertTrue(names[i] != bot.lbName!!.text.toString() && bot.lbName!!.text.isNotEmpty())
                    assertTrue(avatars[i] !== bot.avatarRegion)
                    // The new avatar ends where the old one sat, within 0.01 on both axes.
                    assertEquals(spots[i].first, bot.botAvatar.x, 0.01f)
                    assertEquals(spots[i].second, bot.botAvatar.y, 0.01f)
                    assertEquals("$" + GameConfig.formatMoney(bot.coins), bot.moneyLabel!!.text.toString())
                    assertTrue(bot.moneyLabel!!.isVisible && bot.lbName!!.isVisible)
                }
            }
        }
    }

    @Test
    fun aLowBalanceAtRoundEndAsksForATopUpThatCannotBeDismissed() {
        val t = Game.table(100_000L)
        deal(t, *losingHands.toTypedArray())
        playRound(t, *losingPlays)
        val coins = t.bots!![0].coins
        // Losing from 100000 leaves less than ten stakes, the condition for the top-up dialog.
        assertTrue(coins < 10 * t.bet)
        Game.run(1f)
        val dialog = BettingStage.getStartGroup(betting)
        assertTrue(dialog.stage != null && dialog.isVisible)
        // The table under it takes no tap.
        Game.tap(t.btnNewGame!!)
        Game.run(1f)
        assertEquals(1, t.roundCounter)
        // The store answers unpaid: nothing changes.
        Game.platform.purchasePaid = false
        Game.tap(BettingStage.getStartYes(betting)!!)
        Game.run(1f)
        // An unpaid request leaves the dialog up, the table as the scene and the saved balance
        // unchanged.
        assertTrue(Game.platform.calls.contains("request") && dialog.stage != null && GMain.scene === t)
        assertEquals(coins, GMain.prefs.getLong("myMoney"))
        // The other button gives up and goes home with the balance as it is.
        Game.tap(BettingStage.getStartNo(betting)!!)
        Game.run(1f)
        // Going home keeps the balance the round left.
        assertEquals(coins, (GMain.scene as HomeScreen).myMoney)
    }

    @Test
    fun theCornerButtonsOpenSettingsAndLeaveTheTable() {
        // Four seats: the lower-right seat lies by btnOutGame, which a player taps at its centre.
        var t = Game.table(10_000_000L, { BettingStage.getChip20(it)!! })
        val popup = betting.outgameGroup
        // btnOutGame waits for the deal; bot 1's four of a kind is classified as it ends.
        tapShown(t.btnOutGame!!, false)
        deal(t, winningHand, listOf("nine_spade", "nine_club", "nine_diamond", "nine_heart", "two_club"))
        assertTrue(popup.stage == null || !popup.isVisible)
        Game.tap(t.btnSetting!!)
        Game.run(1f)
        assertTrue(BettingStage.getSettingsGroup(betting).stage != null)
        Game.tap(BettingStage.getBtnClose(betting)!!)
        Game.run(1f)
        // Mid-round the popup asks first: no keeps the table, yes charges ten stakes and goes home.
        Game.tap(t.btnOutGame!!)
        Game.run(1f)
        assertTrue(popup.stage != null && popup.isVisible)
        Game.tap(BettingStage.getOutgameNo(betting)!!)
        Game.run(1f)
        assertTrue(!popup.isVisible && GMain.scene === t)
        Game.tap(t.btnOutGame!!)
        Game.run(1f)
        // A second tap during the pulse charges nothing more, and yes works again next time.
        repeat(2) { Game.tap(BettingStage.getOutgameYes(betting)!!) }
        Game.run(1f)
        assertTrue(GMain.scene is HomeScreen)
        // Ten stakes at the 20000 chip is 200000, charged once despite the two taps.
        assertEquals(10_000_000L - 10 * t.bet, GMain.prefs.getLong("myMoney"))
        assertEquals(Touchable.enabled, BettingStage.getOutgameYes(betting)!!.touchable)
        assertEquals(20_000L, t.bet)

        // Once a round is settled, leaving is free. The quad left behind wins nothing here.
        t = Game.table(10_000_000L)
        deal(t, winningHand, *safeBotHands.take(3).toTypedArray())
        playRound(t)
        assertTrue(Game.platform.calls.contains("logEvent PlayerWin"))
        // After the round is settled the player leaves directly, and the saved balance equals the
        // player's coins with nothing charged.
        Game.tap(t.btnOutGame!!)
        Game.run(1f)
        assertTrue(GMain.scene is HomeScreen)
        assertEquals(t.bots!![0].coins, GMain.prefs.getLong("myMoney"))
    }

    @Test
    fun theTurnTimerCountsDownOnTheTable() {
        val t = Game.table(10_000_000L)
        // The timer is the single Label directly on the stage whose text is all digits; single
        // fails if none or several match.
        val timer = { t.stage!!.children.filterIsInstance<Label>().single { it.text.matches(Regex("\\d+")) } }
        Game.runUntil(30f) { t.btnOutGame!!.touchable == Touchable.enabled }
        // Plays the last card of the player's hand with btnPlay so the bots take their turns.
        tapCard(t.bots!![0].opponents.last())
        Game.run(0.3f)
        Game.tap(t.btnPlay!!)
        // The bots' plays restart it; on the player's next turn it counts down and stops at 0.
        Game.runUntil(30f) { t.bots!![0].discards.size == 1 && t.turn == 0 && t.btnCard!!.isVisible }
        assertTrue(timer().isVisible)
        val left = timer().text.toString().toInt()
        // 2.05 rather than 2, so two whole seconds have passed and the count has dropped by two.
        Game.run(2.05f)
        assertEquals(left - 2, timer().text.toString().toInt())
        // Twenty more seconds reach 0, where the count stops instead of going below it.
        Game.run(20f)
        assertEquals("0", timer().text.toString())
        playRound(t)
        // Once the round has been played to its end, the timer is hidden.
        assertTrue(!timer().isVisible)
    }
}
