/*
 * Judges bot hands for a round. classifyBots sorts each hand into the quad, same-suit or mixed
 * list, and findInstantWinner later reads those lists in that priority, breaking ties by a tile's
 * rank ordinal. Other helpers count aces, find inactive bots, choose lead, beating and trung
 * tiles, and check the draw and finish conditions. getInstance returns one shared object, so the
 * four lists carry over between calls and are emptied only by classifyBots and computeScores. Tile
 * lists and ranks are read through !!, so a null list or rank throws.
 */
package app.game.table

import app.GMain
import app.config.CardRank

/**
 * Sorts bots into quad, same-suit and mixed lists, then picks one. classifyBots empties those
 * three lists first, so a table left in mid-round leaves no bot behind in them.
 */
class TableRules {

    /**
     * Filled by classifyBots. When it holds several bots, pickLowestTileBot chooses among them.
     */
    val quadBots: ArrayList<BoardAnimator> = ArrayList<BoardAnimator>()
    /**
     * Same-suit hands that are not quads. When it holds several bots, pickLowestRankBot chooses
     * among them.
     */
    val sameSuitBots: ArrayList<BoardAnimator> = ArrayList<BoardAnimator>()
    /**
     * Hands that pass isRunCandidate and are neither quad nor same suit.
     */
    val mixedBots: ArrayList<BoardAnimator> = ArrayList<BoardAnimator>()
    /**
     * Rebuilt by computeScores from the active bots, and still filled after that call returns.
     */
    val readyBots: ArrayList<BoardAnimator> = ArrayList<BoardAnimator>()

    /**
     * True only when exactly one bot has isActive false. Zero or several such bots give false.
     */
    fun hasOneUnreadyBot(bots: List<BoardAnimator>): Boolean {
        var count = 0
        for (bot in bots) {
            if (!bot.isActive) {
                ++count
            }
        }
        return count == 1
    }

    /**
     * Compares rank ordinals with CardRank.Ace. A tile with a null rank throws through !!.
     */
    fun countAceTiles(tiles: List<Card>): Int {
        var count = 0
        for (tile in tiles) {
            if (tile.rank!!.ordinal == CardRank.Ace.ordinal) {
                ++count
            }
        }
        return count
    }

    /**
     * Each bot lands in at most one list. Quad is checked first, then same suit, then run
     * candidate. Bots matching none are dropped.
     */
    fun classifyBots(bots: List<BoardAnimator>) {
        quadBots.clear()
        sameSuitBots.clear()
        mixedBots.clear()
        for (bot in bots) {
            // Because each test ends in continue, a hand that is both a quad and same suit goes
            // only into quadBots.
            if (isQuadBot(bot)) {
                quadBots.add(bot)
                continue
            }
            if (allSameSuit(bot.listTileCardUp!!)) {
                sameSuitBots.add(bot)
                continue
            }
            // Same-suit hands never reach this test, so mixedBots never holds one.
            if (!isRunCandidate(bot.listTileCardUp!!)) continue
            mixedBots.add(bot)
        }
    }

    // Keeps the bot whose sixth tile has the highest rank; bots without tiles are skipped.
    fun pickLowestRankBot(bots: List<BoardAnimator>): BoardAnimator {
        GMain.log("" + bots.size)
        // Needs a non-empty list, or get(0) throws. The comparison is strict, so on a tie the
        // earlier bot is kept.
        var bestBot = bots.get(0)
        // The loop starts again at the first bot, which compares it with itself and never replaces
        // it. For example, sixth-tile ordinals 3, 7 and 7 keep the second bot. If the first bot's
        // hand is empty the condition is never true, so that bot is returned.
        for (bot in bots) {
            // get(5) needs at least six tiles in every non-empty hand compared.
            if (!bestBot.listTileCardUp!!.isEmpty() && !bot.listTileCardUp!!.isEmpty() && bestBot.listTileCardUp!!
                    .get(5).rank!!.ordinal < bot.listTileCardUp!!.get(5).rank!!.ordinal
            ) {
                bestBot = bot
            }
        }
        return bestBot
    }

    // Keeps the bot whose selected tile has the highest rank.
    fun pickLowestTileBot(bots: List<BoardAnimator>): BoardAnimator {
        // Needs a non-empty list and a non-null selected tile on every bot. isQuadBot sets
        // selected through setSelectedSeat.
        var bestBot = bots.get(0)
        // For example, selected ordinals 2, 5 and 5 return the first bot holding 5.
        for (bot in bots) {
            if (bestBot.selected!!.rank!!.ordinal < bot.selected!!.rank!!.ordinal) {
                bestBot = bot
            }
        }
        return bestBot
    }

    /**
     * Priority is quad, then same suit, then mixed. Returns null when all three lists are empty.
     * It reads the lists as classifyBots left them when the deal ended, and does not classify
     * the hands again.
     */
    fun findInstantWinner(bots: List<BoardAnimator>): BoardAnimator? {
        var result: BoardAnimator? = null
        // A list is consulted only when every higher list is empty. For example, no quads, two
        // same-suit bots and one mixed bot return pickLowestRankBot's choice between the two
        // same-suit bots.
        if (quadBots.size == 1) {
            result = quadBots.get(0)
        } else if (quadBots.size > 1) {
            result = this.pickLowestTileBot(quadBots)
        } else if (sameSuitBots.size == 1) {
            result = sameSuitBots.get(0)
        } else if (sameSuitBots.size > 1) {
            result = this.pickLowestRankBot(sameSuitBots)
        } else if (mixedBots.size == 1) {
            result = mixedBots.get(0)
        } else if (mixedBots.size > 1) {
            result = this.pickLowestRankBot(mixedBots)
        }
        return result
    }

    fun computeScores(bots: List<BoardAnimator>) {
        readyBots.clear()
        for (bot in bots) {
            if (!bot.isActive) continue
            readyBots.add(bot)
        }
        // Active bots are collected first. swingPairIn then runs on each of them except a bot
        // whose getName() is "player".
        for (bot in readyBots) {
            if (bot.getName() == "player") continue
            bot.swingPairIn()
        }
    }

    /**
     * Returns the first bot in list order with isActive false, or null when every bot is active or
     * the list is empty.
     */
    fun findFirstUnreadyBot(bots: List<BoardAnimator>): BoardAnimator? {
        for (bot in bots) {
            if (bot.isActive) continue
            return bot
        }
        return null
    }

    /**
     * Only the first two tiles are compared, so at least two are needed. On equal rank the second
     * tile is returned.
     */
    fun findMaxTile(tiles: List<Card>): Card? {
        // Returns the tile with the lower ordinal; for example, ordinals 9 and 4 return the second
        // tile.
        return if (tiles.get(0).rank!!.ordinal < tiles.get(1).rank!!.ordinal) tiles.get(0) else tiles.get(1)
    }

    /**
     * Returns the first tile with isExpanded set, or null when none has it.
     */
    fun findSelectedTile(tiles: List<Card>): Card? {
        for (tile in tiles) {
            if (!tile.isExpanded) continue
            return tile
        }
        return null
    }

    // Counts, for each tile in turn, the tiles sharing its rank; four of them make a quad.
    fun isQuadBot(bot: BoardAnimator): Boolean {
        // Both loops walk the same list. For example, four 7s return true at the first 7 reached,
        // with that 7 selected. A hand without four of a kind leaves its last tile selected.
        val tiles = bot.listTileCardUp!!.iterator()
        while (tiles.hasNext()) {
            val tile = tiles.next()
            var count = 0
            for (t in bot.listTileCardUp!!) {
                if (tile.rank!!.ordinal != t.rank!!.ordinal) continue
                ++count
                // Runs on every match, with the tile being counted. So selected is set even when
                // the count ends up other than four.
                bot.setSelectedSeat(tile)
            }
            // The count includes the counted tile itself. Exactly four is required, so five matches
            // return false.
            if (count == 4) return true
        }
        return false
    }

    /**
     * An empty or single-tile list returns true.
     */
    fun allSameSuit(tiles: List<Card>): Boolean {
        // Every tile is compared with the suit ordinal of the first tile; starting at 1 avoids
        // comparing that tile with itself.
        for (i in 1 until tiles.size) {
            if (tiles.get(0).suit!!.ordinal != tiles.get(i).suit!!.ordinal) {
                return false
            }
        }
        return true
    }

    // True when every tile that is not an ace has a rank ordinal below 6.
    fun isRunCandidate(tiles: List<Card>): Boolean {
        var result = false
        val aceCount = countAceTiles(tiles)
        // aceTotal is the number of non-ace tiles. For example, five tiles with one ace give 4, so
        // the result is true only if exactly four tiles have an ordinal below 6. An empty list
        // gives true.
        val aceTotal = tiles.size - aceCount
        var count = 0
        for (tile in tiles) {
            if (tile.rank!!.ordinal >= 6) continue
            ++count
        }
        if (aceTotal == count) {
            result = true
        }
        return result
    }

    fun isFinishable(bots: List<BoardAnimator>): Boolean {
        for (bot in bots) {
            // Returns true as soon as any bot is named "player". A bot whose getName() is null
            // falls through to the next bot.
            if (bot.getName() != null && bot.getName() == "player") {
                return true
            }
        }
        return false
    }

    fun isDrawPhaseDone(bots: List<BoardAnimator>): Boolean {
        for (bot in bots) {
            // Needs exactly four discards per bot. An empty list returns true.
            if (bot.discards!!.size == 4) continue
            return false
        }
        return true
    }

    fun pickLeadTile(bot: BoardAnimator): Card {
        return if (bot.isActive) {
            // An active bot gives up its last tile. Otherwise an index in [0, size) is drawn at
            // random. An empty hand throws.
            bot.listTileCardUp!!.get(bot.listTileCardUp!!.size - 1)
        } else {
            // Math.random lies in [0, 1), so with five tiles and a draw of 0.83 the index is
            // floor(4.15) = 4.
            val random = Math.floor(Math.random() * bot.listTileCardUp!!.size.toDouble()).toInt()
            bot.listTileCardUp!!.get(random)
        }
    }

    fun findBeatingTile(tile: Card, bot: BoardAnimator): Card? {
        // Scans from the end, so the highest-positioned tile with the same suit and a strictly
        // higher rank wins.
        var i = bot.listTileCardUp!!.size - 1
        while (i >= 0) {
            // Suits are compared with ==, ranks by ordinal. A higher card of another suit is
            // skipped and the scan goes on.
            if (bot.listTileCardUp!!.get(i).suit == tile.suit && bot.listTileCardUp!!.get(i).rank!!.ordinal > tile.rank!!.ordinal) {
                return bot.listTileCardUp!!.get(i)
            }
            --i
        }
        return null
    }

    fun pickTrungTile(bot: BoardAnimator): Card {
        // The index is 0 or 1, so the hand needs at least two tiles.
        return bot.listTileCardUp!!.get(Math.floor(Math.random() * 2.0).toInt())
    }

    fun findTrungBots(bots: List<BoardAnimator>): List<BoardAnimator> {
        val result = ArrayList<BoardAnimator>()
        for (bot in bots) {
            // Keeps only bots whose isActive is false.
            if (bot.isActive) continue
            result.add(bot)
        }
        return result
    }

    fun findFirstTrungTurn(tileBest: Card, bots: List<BoardAnimator>): Int {
        for (i in 0 until bots.size) {
            // Matches by equality against each bot's discards. Returns the first bot's index, or
            // -1 when none holds it.
            for (tile in bots.get(i).discards!!) {
                // != is Kotlin's equals, so Card's equals decides what counts as the same tile.
                if (tile != tileBest) continue
                return i
            }
        }
        return -1
    }

    fun isSpecialTile(tile: Card): Boolean {
        // A null rank gives false here, whereas countAceTiles throws on it.
        return tile.rank == CardRank.Ace
    }

    companion object {
        /**
         * Created once when TableRules is first used. Every caller of getInstance shares its
         * lists.
         */
        private val instance: TableRules = TableRules()
        @JvmStatic
        fun getInstance(): TableRules = instance
    }
}
