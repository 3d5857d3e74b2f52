/*
 * Drives a real table from start-up through the Game helpers, which tap actors and advance game
 * time, and then reads TableScene state such as bots, turn, topTile, pendingTurn and startTurn.
 * The private helpers test stage geometry: onTop hit-tests an actor's centre, onScreen checks its
 * corners, and table finds the full-width backdrop image that z-order checks compare against.
 * arrange swaps the dealt hands for fixed faces, so the scripted test's winners are known in
 * advance. All tests share GMain's stage and Game's music mocks.
 */
package app.game.table

import app.GMain
import app.Game
import app.config.Suit
import app.config.Suit.Club
import app.config.Suit.Heart
import app.config.Suit.Spade
import app.config.CardRank
import app.config.CardRank.*
import app.game.table2.TableScene
import app.ui.betting.BettingStage
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.verify

/** The deal and the four sweeps of single cards, from the home screen on. */
class DealAndSweepTest {
    /** Home start button, the 10k chip, the arrows to the seat count, btn_start; then the deal, by itself. */
    private fun dealtTable(seats: Int): TableScene {
        val t = Game.table(1_000_000L, seats = seats)
        // The play button appearing marks the end of the deal, and 20f caps the wait so a stalled
        // deal cannot hang the test.
        Game.runUntil(20f) { t.btnPlay!!.isVisible }
        return t
    }

    /**
     * The midpoint is taken in the actor's own coordinates and then moved into stage space, so
     * parent offsets and scale are included: a 100×140 card starts from (50, 70).
     */
    private fun centre(a: Actor) = a.localToStageCoordinates(Vector2(a.width / 2, a.height / 2))
    /**
     * With touchable set to true, hit returns the topmost touchable actor at that point. The
     * identity check therefore fails if another card or the table covers the centre, or if the
     * actor itself ignores touches.
     */
    private fun onTop(a: Actor) = centre(a).let { GMain.stage!!.hit(it.x, it.y, true) } === a
    /**
     * Only the bottom-left and top-right corners are checked, and both must lie inside
     * 0..screenWidth by 0..screenHeight.
     */
    private fun onScreen(a: Actor): Boolean {
        val lo = a.localToStageCoordinates(Vector2(0f, 0f))
        val hi = a.localToStageCoordinates(Vector2(a.width, a.height))
        return lo.x >= 0 && lo.y >= 0 && hi.x <= GMain.screenWidth && hi.y <= GMain.screenHeight
    }
    /**
     * The backdrop is the first stage child that is an Image exactly as wide as the screen; first
     * throws if there is none.
     */
    private fun table(t: TableScene) = t.stage!!.children.first { it is Image && it.width == GMain.screenWidth.toFloat() }
    /**
     * Returns one face per rank, in the order given, so callers can destructure the result; first
     * throws if the deck has no such face.
     */
    private fun card(suit: Suit, vararg ranks: CardRank) =
        ranks.map { r -> CardDeck.getFaces().first { it.suit == suit && it.rank == r } }

    /** Gives each seat the faces listed instead of its dealt ones (the deck keeps its 52), laid out as the deal lays them. */
    private fun arrange(t: TableScene, vararg hands: List<Card>) {
        val dealt = t.bots!!.flatMap { it.listTileCardUp }
        // Seats beyond the hands given keep their dealt cards, and more hands than seats would
        // throw.
        for ((s, hand) in hands.withIndex()) t.bots!![s].listTileCardUp.apply { clear(); addAll(hand) }
        dealt.filter { f -> t.bots!!.none { f in it.listTileCardUp } }.forEach { it.image!!.remove() }
        for ((s, bot) in t.bots!!.withIndex()) for ((i, face) in bot.listTileCardUp.withIndex()) {
            // Each face sits where the back at the same index in cardRow sits, so every hand must
            // be no longer than its cardRow. Listeners and pending actions are cleared so earlier
            // animations cannot move the face.
            face.image!!.apply { clearListeners(); clearActions(); setScale(0.9f); setPosition(bot.cardRow[i].image!!.x, bot.cardRow[i].image!!.y) }
            t.stage!!.addActor(face.image!!)
            if (s == 0) { face.setHideShowListener(t); face.addToggleListener() } else face.image!!.toBack()
        }
        t.bots!![0].moveCardsIntoPlace()
        Game.run(0.5f)
    }

    @Test
    fun aTableOfTwoAndOfSixSeatsDealsSixCardsToEachSeat() {
        // Each seat count gets its own deal from a fresh Game.table call.
        for (seats in listOf(2, 6)) {
            val t = dealtTable(seats)
            val bots = t.bots!!
            assertEquals(seats, bots.size)
            bots.forEach { assertEquals(6, it.listTileCardUp.size); assertEquals(6, it.cardRow.size) }
            // Set sizes catch cards dealt twice: six seats must give 36 distinct faces out of the
            // 52.
            assertEquals(6 * seats, bots.flatMap { it.listTileCardUp }.toSet().size)
            assertEquals(6 * seats, bots.flatMap { it.cardRow }.toSet().size)
            // Only the bots' backs stay on the table: the player's hide under their faces, the rest of the deck leaves.
            assertEquals(6 * (seats - 1), CardDeck.getBacks().count { it.image!!.isVisible && it.image!!.parent === t.stage })
            val mine = bots[0].listTileCardUp
            // The player's hand must already be in rank order, so it must equal a copy sorted by
            // rank ordinal.
            assertEquals(mine.sortedBy { it.rank!!.ordinal }.map { it.rank }, mine.map { it.rank })
            for (face in mine) assertTrue("$seats seats: ${face.image!!.name}", onTop(face.image!!) && onScreen(face.image!!))
            for (bot in bots.drop(1)) {
                bot.listTileCardUp.forEach { assertTrue(it.image!!.zIndex < table(t).zIndex) }
                bot.cardRow.forEach { assertTrue(it.image!!.isVisible && onScreen(it.image!!)) }
            }
            // The phase seat, the player, acts first: the draw pair shows, disabled until a card is raised.
            assertEquals(0, t.turn)
            assertTrue(t.btnCard!!.isVisible)
            assertEquals(Touchable.disabled, t.btnPlay!!.touchable)
            assertEquals(Touchable.disabled, t.btnCard!!.touchable)
        }
    }

    @Test
    fun botsPlayTheirSweepsByThemselves() {
        val t = dealtTable(6)
        // Raises the player's first card and plays it. The 0.3s runs let the tap animations finish
        // before the next tap.
        Game.tap(t.bots!![0].listTileCardUp[0].image!!)
        Game.run(0.3f)
        Game.tap(t.btnPlay!!)
        Game.run(0.3f)
        Game.runUntil(20f) { t.turn == 0 && t.btnPlay!!.isVisible }
        for (bot in t.bots!!) {
            assertTrue(bot.discards.isNotEmpty())
            // Held plus discarded cards still total six, so no card was lost or counted twice;
            // cardRow shrinks with the hand.
            assertEquals(6, bot.listTileCardUp.size + bot.discards.size)
            assertEquals(bot.listTileCardUp.size, bot.cardRow.size)
            // Played faces and folded backs lie above the table.
            bot.discards.forEach { assertTrue(it.image!!.isVisible && it.image!!.zIndex > table(t).zIndex) }
        }
        // Whoever holds the highest card of the sweep leads the next one.
        if (t.topTile == null) assertFalse(t.bots!![0].isActive)
        else assertTrue(t.topTile in t.bots!![t.pendingTurn].discards)
    }

    @Test
    fun thePlayerLeadsFoldsAndBeatsAndFourSweepsLeadToTheTrungPhase() {
        val t = dealtTable(3)
        // The player holds mixed spades and hearts, seat 1 holds only spades from Four to Nine,
        // and seat 2 holds only clubs, so seat 2 can never beat a lead.
        val (s2, s3, sa) = card(Spade, Two, Three, Ace)
        val (h2, h3, h4) = card(Heart, Two, Three, Four)
        arrange(t, listOf(s2, h2, s3, h3, h4, sa), card(Spade, Four, Five, Six, Seven, Eight, Nine), card(Club, Two, Three, Four, Five, Six, Seven))
        val me = t.bots!![0]
        fun tap(a: Actor) { Game.tap(a); Game.run(0.3f) }
        fun myTurn() = Game.runUntil(20f) { t.turn == 0 && t.btnPlay!!.isVisible }
        val divide = Game.music["sound/divide_card.mp3"]!!

        // Sweep 1: no card on the table, so the raised card leads.
        tap(s2.image!!)
        assertTrue(s2.isExpanded)
        assertEquals(Touchable.enabled, t.btnPlay!!.touchable)
        clearInvocations(divide)
        tap(t.btnPlay!!)
        assertSame(s2, t.topTile)
        assertEquals(0, t.startTurn)
        assertEquals(0, t.pendingTurn)
        assertTrue(s2 in me.discards && s2 !in me.listTileCardUp)
        assertEquals(5, me.cardRow.size)
        assertTrue(me.borderAvatar.isVisible)
        assertFalse(t.btnPlay!!.isVisible || t.btnCard!!.isVisible)
        verify(divide, atLeastOnce()).play()

        // Seat 1 beats with a spade and leads sweep 2 with another; seat 2 holds no spade and folds.
        myTurn()
        assertEquals(Spade, t.topTile!!.suit)
        assertEquals(1, t.pendingTurn)
        // Seat 2 has folded in sweeps 1 and 2, leaving two face-down discards.
        assertEquals(2, t.bots!![2].discards.size)
        assertTrue(t.bots!![2].discards.all { it.image!!.name == "card_down" })
        // Neither another suit nor a lower spade may beat: the play button stays disabled.
        for (c in listOf(h2, s3)) {
            tap(c.image!!)
            assertTrue(c.isExpanded)
            assertEquals(Touchable.disabled, t.btnPlay!!.touchable)
            assertEquals(Touchable.enabled, t.btnCard!!.touchable)
        }
        val top = t.topTile
        // Tapping the disabled play button changes nothing: the top card stays and the hand still
        // holds five cards.
        tap(t.btnPlay!!)
        assertSame(top, t.topTile)
        assertEquals(5, me.listTileCardUp.size)
        // The fold: the raised card goes face down.
        tap(t.btnCard!!)
        // s3 was the last card raised, so the fold takes it: its face image leaves the stage and a
        // card_down discard takes its place.
        assertTrue(s3 !in me.listTileCardUp && s3.image!!.parent == null)
        assertEquals("card_down", me.discards.last().image!!.name)
        assertTrue(me.discards.last().image!!.isVisible)
        assertEquals(1, t.pendingTurn)

        // Sweep 3: the ace beats seat 1's spade and takes the lead.
        myTurn()
        // Seat 1 won sweep 2, so it leads sweep 3.
        assertEquals(1, t.startTurn)
        tap(sa.image!!)
        assertEquals(Touchable.enabled, t.btnPlay!!.touchable)
        tap(t.btnPlay!!)
        assertSame(sa, t.topTile)
        assertEquals(0, t.pendingTurn)
        // The border avatar follows the seat that currently holds the top card.
        assertTrue(me.borderAvatar.isVisible && !t.bots!![1].borderAvatar.isVisible)

        // Sweep 4: the player leads again, the bots cannot beat a heart, and the draw phase is over.
        myTurn()
        assertNull(t.topTile)
        tap(h3.image!!)
        tap(t.btnPlay!!)
        Game.runUntil(10f) { t.trungRound }
        // Every seat ends with four discards, one per sweep, whether the card was played or
        // folded.
        t.bots!!.forEach { assertEquals(4, it.discards.size) }
        // Seat 2, which folded every sweep, is left out; the test expects seats 0 and 1 in seat
        // order.
        assertEquals(listOf(t.bots!![0], t.bots!![1]), t.trungBots)
    }
}
