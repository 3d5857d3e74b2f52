/*
 * Checks the table's rule and money logic directly: TableRules decides beats, instant wins, the
 * end of the draw and who plays the trung phase, and MoneyTracker moves coins and updates the seat
 * labels. Each test opens a real table through table, which waits for the deal to finish, then
 * rewrites hands with give or moves cards to discards with sweep before calling one rules or money
 * method. Because give swaps existing card objects, each card stays in one hand at a time. Results
 * are read back from coins, indicator labels and avatar region names.
 */
package app

import app.config.Suit
import app.config.GameConfig
import app.game.table.BoardAnimator
import app.game.table.Card
import app.game.table.CardDeck
import app.game.table2.TableScene
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Touchable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.never
import org.mockito.Mockito.times
import org.mockito.Mockito.verify

/**
 * The rules the table rests on (TableRules, MoneyTracker), on the real seats and cards of a
 * TableScene opened as the home screen opens it, once its first deal has ended (the player, who
 * acts first, is then waited for, so nothing moves). Hands are arranged by swapping card objects.
 */
class RulesTest {

    /** Opens a table from the home screen and runs it until the deal has ended. */
    private fun table(stake: Long, seats: Int): TableScene {
        // onSeek on a home holding one million replaces GMain.scene with the table that is read
        // next.
        Game.home(1_000_000L).onSeek(stake, seats)
        val scene = GMain.scene as TableScene
        // Up to 60 for six cards in every hand and an enabled btnOutGame, the same end-of-deal
        // signal the round tests use.
        Game.runUntil(60f) {
            scene.bots!!.all { it.listTileCardUp.size == 6 } && scene.btnOutGame!!.touchable == Touchable.enabled
        }
        return scene
    }

    /** "TS" is the ten of spades: rank 2..9 T J Q K A, suit S C D H. */
    private fun card(s: String): Card {
        // The rank index counts from 0 for the two, so T gives 8, and toRank turns that index into
        // the deck's rank.
        val rank = CardDeck.toRank("23456789TJQKA".indexOf(s[0]))
        // The suit is picked by ordinal, S, C, D and H at 0 to 3, so this relies on Suit's
        // declaration order.
        val suit = Suit.values()["SCDH".indexOf(s[1])]
        // single fails unless exactly one deck card matches.
        return CardDeck.getFaces().single { it.rank == rank && it.suit == suit }
    }

    /** Puts the given cards in the seat's hand in this order, swapping each with wherever it was. */
    private fun TableScene.give(seat: Int, hand: String) {
        val mine = bots!![seat].listTileCardUp
        hand.split(" ").forEachIndexed { i, s ->
            val c = card(s)
            val old = mine[i]
            // Any hand already holding c takes old in its place, so no card sits in two hands; the
            // deck order is not touched.
            for (b in bots!!) b.listTileCardUp.indexOf(c).let { if (it >= 0) b.listTileCardUp[it] = old }
            mine[i] = c
        }
    }

    /** Four sweeps played: four cards of each hand moved to its discards, two kept. */
    private fun TableScene.sweep() {
        // Takes from index 0, the front of the hand, so the last two cards written by give are the
        // ones kept.
        for (b in bots!!) repeat(4) { b.discards.add(b.listTileCardUp.removeAt(0)) }
    }

    private fun lose(b: BoardAnimator) = b.loseIndicator.text.toString()
    private fun gain(b: BoardAnimator) = b.gainIndicator.text.toString()
    private fun avatar(b: BoardAnimator) = (b.avatarRegion as TextureAtlas.AtlasRegion).name

    @Test
    fun aBotBeatsOnlyWithItsHighestHigherCardOfTheSameSuit() {
        val scene = table(1000L, 3)
        scene.give(1, "2C 5S 9D TS KS AH") // in rank order, as the deal sorts a hand
        val bot = scene.bots!![1]
        // 10 and K of spades beat the 9: the K, the higher; the 5 is lower, the 9 and ace other suits
        assertSame(card("KS"), scene.rules.findBeatingTile(card("9S"), bot))
        // nothing of the suit higher than the K, though the ace of hearts is higher
        assertNull(scene.rules.findBeatingTile(card("KS"), bot))
    }

    @Test
    fun instantWinIsFourOfAKindThenOneSuitThenOnlyLowCards() {
        val scene = table(1000L, 4)
        // expected seat (null: no instant win) to the four hands, in seat order; hands are sorted
        val cases = listOf(
            // four of a kind, not at the front, beats one suit and low cards
            3 to listOf("5S 9S 9C JS QS KS", "2H 4H 8H TH QH KH", "2C 3D 4S 5H AS AC", "2D 3C 7S 7C 7D 7H"),
            // one suit beats low cards
            2 to listOf("2C 3D 4S 5H AS AC", "6C 8C TC JC QD KC", "2H 4H 8H TH QH KH", "6S 8S TS JD QC KD"),
            // only Twos to Fives, aces aside
            1 to listOf("5S 9S 9C JS QS KS", "2C 3D 4S 5H AD AH", "6H 8D 9H 9D TD JH", "6S 8S TS JD QC KD"),
            // a Six breaks it; five of a suit are not six, nor three of a kind four
            null to listOf("2S 3S 5S 7S 9S KC", "2C 3D 4S 5H 6D AH", "6H 8D 9H 9D 9C JH", "6S 8S TS JD QC KD"),
            // ties: the higher four of a kind, though later; the higher sixth card; the earlier on equal
            3 to listOf("3S 3C 3D 3H 4S 9D", "6C 8C TC JC KC AD", "2H 6H 8D TH JH KH", "2D 5C QS QC QD QH"),
            2 to listOf("5S 9S 9C JS QS KS", "2H 4H 8H TH QH KH", "2D 3D 4D 5D 7D AD", "6S 8S TS JC QC KC"),
            2 to listOf("5S 9S 9C JS QS KS", "6H 8D 9H 9D TD JH", "2C 3C 4D 5H AS AH", "2S 3D 4S 5D 5C AC"),
        )
        for ((expected, hands) in cases) {
            // Every case lists distinct cards for the four seats, so after all four gives each
            // seat holds exactly its listed hand.
            hands.forEachIndexed { seat, h -> scene.give(seat, h) }
            // The three lists are cleared before classifying, so the previous case's entries
            // cannot carry over.
            with(scene.rules) { quadBots.clear(); sameSuitBots.clear(); mixedBots.clear() }
            scene.rules.classifyBots(scene.bots!!)
            val winner = scene.rules.findInstantWinner(scene.bots!!)
            // Compares the winner's seat index with the expected one, with the hands as the
            // failure message.
            assertEquals(hands.toString(), expected, winner?.let { scene.bots!!.indexOf(it) })
        }
    }

    @Test
    fun afterFourSweepsTheSweepWinnersPlayTheTrungPhase() {
        val scene = table(1000L, 4)
        val rules = scene.rules
        val bots = scene.bots!!
        assertFalse(rules.isDrawPhaseDone(bots))
        scene.sweep()
        // Removes seat 3's last discard, leaving three, to show the draw is done only when every
        // seat has four.
        val last = bots[3].discards.removeAt(3)
        assertFalse("a seat with three discards", rules.isDrawPhaseDone(bots))
        bots[3].discards.add(last)
        assertTrue(rules.isDrawPhaseDone(bots))
        // seats 1 and 3 won a sweep, as beginTurn marks them
        bots[1].setHidden(false)
        bots[3].setHidden(false)
        val trung = rules.findTrungBots(bots)
        assertEquals(listOf(bots[1], bots[3]), trung)
        assertFalse("the player won no sweep", rules.isFinishable(trung))
        // the trung phase starts at the seat that played the top card, counted among the trung seats
        assertEquals(1, rules.findFirstTrungTurn(bots[3].discards[2], trung))
        assertEquals(-1, rules.findFirstTrungTurn(bots[2].discards[0], trung))
        bots[0].setHidden(false)
        // Once the player also shows, the trung seats include seat 0 and the phase can finish.
        assertTrue(rules.isFinishable(rules.findTrungBots(bots)))
    }

    @Test
    fun losersPayTheWinnerSixToTenStakesEachCappedAtTheirBalance() {
        val scene = table(1000L, 6)
        val bots = scene.bots!!
        // the last two stay after the sweeps: an ace in seat 0 (first) and 3 (second); seat 4's was played
        listOf("2D 3D 4D 5D AS 2C", "6D 7D 8D 9D 3C 4C", "TD JD QD KD 5C 6C",
            "2H 3H 4H 5H 7C AD", "AH 6H 7H 8H 8C 9C", "9H TH JH QH TC JC").forEachIndexed { i, h -> scene.give(i, h) }
        scene.sweep()
        bots[3].setHidden(false)
        bots[4].setHidden(false)
        // Everyone starts at 1000000 except seat 5 with 5000, so only its payment is capped.
        for (b in bots) b.coins = 1_000_000L
        bots[5].coins = 5_000L
        // Pays seat 2 at a 1000 stake with six seats.
        scene.moneyTracker.payWinner(bots[2], bots, 1000L, 6)
        // active with an ace 10x, active 8x, winner, swept with an ace 8x, swept 6x, active but holding 5,000
        assertEquals(listOf(990_000L, 992_000L, 1_037_000L, 992_000L, 994_000L, 0L), bots.map { it.coins })
        assertEquals(listOf("-$10.000", "-$8.000", "", "-$8.000", "-$6.000", "-$5.000"),
            bots.map { if (it == bots[2]) "" else lose(it) })
        // The gain is everything taken, 10000 + 8000 + 8000 + 6000 + 5000 = 37000, and the labels
        // group thousands with dots.
        assertEquals("+$37.000", gain(bots[2]))
        assertEquals("$1.037.000", bots[2].moneyLabel!!.text.toString())
    }

    @Test
    fun anInstantWinnerTakesTwelveStakesFromEachCappedAtTheirBalance() {
        val scene = table(500L, 3)
        val bots = scene.bots!!
        bots[0].coins = 2_000L
        bots[1].coins = 100_000L
        bots[2].coins = 100_000L
        scene.moneyTracker.payInstantWin(bots[1], bots, 500L, 3)
        // Twelve stakes at 500 is 6000: seat 0 pays only its 2000, seat 2 pays the full 6000, so
        // seat 1 gains 8000.
        assertEquals(listOf(0L, 108_000L, 94_000L), bots.map { it.coins })
        assertEquals("-$2.000", lose(bots[0]))
        assertEquals("+$8.000", gain(bots[1]))
    }

    @Test
    fun aBotUnderTenStakesIsReplacedAndOneAtTenStakesStays() {
        val doorbell = Game.music["sound/doorbell.mp3"]!!
        for (seats in 2..6) {
            val scene = table(1000L, seats)
            val bots = scene.bots!!
            val look = { b: BoardAnimator -> Triple(b.nameLabel!!.text.toString(), avatar(b), b.botAvatar.x to b.botAvatar.y) }
            val before = bots.map(look)
            clearInvocations(doorbell)
            // Exactly ten stakes, 10000 at 1000, keeps every seat's coins, name, face and place,
            // and rings no doorbell.
            for (b in bots) b.coins = 10_000L
            scene.moneyTracker.settleBalances(bots, seats, 1000L)
            Game.run(1.5f)
            assertEquals(List(seats) { 10_000L }, bots.map { it.coins })
            assertEquals(before, bots.map(look))
            verify(doorbell, never()).play()
            // every seat under ten stakes; the player's own balance is the top-up's, not a refill
            for (b in bots) b.coins = 9_999L
            scene.moneyTracker.settleBalances(bots, seats, 1000L)
            Game.run(1.5f)
            // The player's balance is left at 9999 by settleBalances.
            assertEquals(9_999L, bots[0].coins)
            for (i in 1 until seats) {
                val b = bots[i]
                val msg = "seat $i of $seats"
                // A refill lands from 100000000 inclusive up to 200000000 exclusive, and the label
                // shows the new amount.
                assertTrue(msg, b.coins in 100_000_000L until 200_000_000L)
                assertEquals(msg, "$" + GameConfig.formatMoney(b.coins), b.moneyLabel!!.text.toString())
                assertTrue(msg, b.nameLabel!!.isVisible && b.moneyLabel!!.isVisible)
                assertTrue(msg, b.nameLabel!!.text.isNotEmpty() && b.nameLabel!!.text.toString() != before[i].first)
                // a new face that goes with the new name, as the seat's first did with its own
                assertEquals(msg, "bot" + (b.nameLabel!!.name.toInt() + 1), avatar(b))
                assertTrue(msg, avatar(b) != before[i].second)
                // The new avatar takes the old one's position, within 0.5 on both axes.
                assertEquals(msg, before[i].third.first, b.botAvatar.x, 0.5f)
                assertEquals(msg, before[i].third.second, b.botAvatar.y, 0.5f)
            }
            // once, however many seats are refilled
            verify(doorbell, times(1)).play()
        }
    }
}
