/*
 * Handles every seat's coins. settleBalances restakes bots that ran low and slides their avatars,
 * and assignRandomChips and randomStake draw the sums. payWinner and payInstantWin pay in two
 * passes: payBot takes each loser's share into pot and shows it, then raiseBet credits the winner
 * with all of pot. Balances are shown in moneyLabel as "$" followed by GameConfig's money format.
 */
package app.game.table

import app.GMain
import app.config.CardRank
import app.config.GameConfig
import app.game.bot.SoundManager
import app.stage.action.ActionRunner
import app.ui.betting.BettingStage
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions

class MoneyTracker {
    /**
     * Read from GMain when the tracker is first built, so GMain.create must have loaded the atlas
     * before getInstance is first called.
     */
    internal val textureAtlas: TextureAtlas = GMain.textureAtlas
    /**
     * Sums the losers' payments within one payout, and the whole sum is then credited to the
     * winner.
     */
    var pot: Long = 0

    /**
     * Replaces the stake of every bot whose balance is below 10 × maxPlayers. For example, with
     * maxPlayers 4 that is any bot under 40 coins. The doorbell plays once per call, however many
     * bots are replaced.
     */
    fun settleBalances(bots: MutableList<BoardAnimator>, playMode: Int, maxPlayers: Long) {
        // i advances for every entry, restaked or not, so it always equals the list position.
        var i = 0
        var playSound = false
        // Position 0 appears in no slide function, so the first entry is never restaked here.
        // Falling under the bar still rings the doorbell, though.
        for (p in bots) {
            val doorBellThreshold = 10
            if (p.coins < doorBellThreshold * maxPlayers) {
                // i is the bot's position in the list. Each slide function matches specific
                // positions, and a position it does not list gets no new stake and no animation.
                dispatchSlide(p, i, playMode)
                playSound = true
            }
            i++
        }

        if (playSound) {
            SoundManager.getInstance().playSound("door_bell")
        }
    }

    private fun dispatchSlide(p: BoardAnimator, i: Int, playMode: Int) {
        // Only play modes 2 to 6 have a slide. Any other mode leaves the bot as it is.
        when (playMode) {
            // Mode m restakes positions 1 to m − 1: mode 2 only position 1, mode 3 positions 1 and
            // 2, and so on up to mode 6 with positions 1 to 5.
            2 -> {
                slideUpBot(p, i)
            }
            3 -> {
                slideAcrossBot(p, i)
            }
            4 -> {
                slideInBot(p, i)
            }
            5 -> {
                slideBotOff(p, i)
            }
            6 -> {
                slideOutBot(p, i)
            }
        }
    }

    /**
     * Each branch hides the labels, sets a fresh stake from randomStake, moves the avatar 200
     * units over 0.5 s, and runs the named task once the move ends.
     */
    private fun slideInBot(p: BoardAnimator, i: Int) {
        when (i) {
            // Position 1 moves right, 2 moves down and 3 moves left. Each branch names a different
            // follow-up task.
            1 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                // The stake and its label change before the slide starts, while the labels are
                // hidden.
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotLeftOne(this, p)
                )
            }
            2 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(0f, -200f, 0.5f, Interpolation.fastSlow),
                    SlideBotUpOne(this, p)
                )
            }
            3 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(-200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotRightTwo(this, p)
                )
            }
        }
    }

    private fun slideUpBot(p: BoardAnimator, i: Int) {
        // Only position 1 slides, downward by 200.
        when (i) {
            1 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(0f, -200f, 0.5f, Interpolation.fastSlow),
                    BotSlideUp(this, p)
                )
            }
        }
    }

    private fun slideOutBot(p: BoardAnimator, i: Int) {
        // Positions 1 and 2 move right, 3 moves down, and 4 and 5 move left. Each group has its
        // own follow-up task.
        when (i) {
            1, 2 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotLeftTwo(this, p)
                )
            }
            3 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(0f, -200f, 0.5f, Interpolation.fastSlow),
                    SlideBotUpTwo(this, p)
                )
            }
            4, 5 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(-200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotRightThree(this, p)
                )
            }
        }
    }

    /**
     * Positions 1 and 2 slide right and then use BotRefreshTask, which swaps the name and avatar
     * and slides 200 back left.
     */
    private fun slideBotOff(p: BoardAnimator, i: Int) {
        // Positions 3 and 4 both move left and finish with SlideBotRightOne.
        when (i) {
            1 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(200f, 0f, 0.5f, Interpolation.fastSlow),
                    BotRefreshTask(this, p)
                )
            }
            2 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(200f, 0f, 0.5f, Interpolation.fastSlow),
                    BotRefreshTask(this, p)
                )
            }
            3 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(-200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotRightOne(this, p)
                )
            }
            4 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(-200f, 0f, 0.5f, Interpolation.fastSlow),
                    SlideBotRightOne(this, p)
                )
            }
        }
    }

    private fun slideAcrossBot(p: BoardAnimator, i: Int) {
        // Position 1 moves right and position 2 moves left.
        when (i) {
            1 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(200f, 0f, 0.5f, Interpolation.fastSlow),
                    BotSlideLeft(this, p)
                )
            }
            2 -> {
                p.moneyLabel!!.isVisible = false
                p.nameLabel!!.isVisible = false
                p.coins = randomStake()
                p.refreshBetLabel()
                ActionRunner.runActionThen(
                    p.botAvatar!!,
                    Actions.moveBy(-200f, 0f, 0.5f, Interpolation.fastSlow),
                    BotSlideRight(this, p)
                )
            }
        }
    }

    fun assignRandomChips(bot: BoardAnimator, i: Int) {
        // rint over 10000 keeps four decimals of the random value, so steps are 5,000. Results
        // under 50,000,000 are lifted by 50,000,000, giving 50,000,000 to 99,995,000. For example,
        // 0.1234 gives about 6,170,000, stored as about 56,170,000.
        var money = (Math.rint(Math.random() * 10000) / 10000 * 50000000).toLong()
        // An exact 1.0 gives 50,000,000, which is not below the bar, so it is kept unchanged.
        if (money < 50000000) {
            money += 50000000
        }
        bot.coins = money
        // The bet label is refreshed right after the coins change and before the name is set.
        bot.refreshBetLabel()
        // This also stores i as the label's actor name, which BotRefreshTask later parses.
        bot.nameLabel!!.setText(botNameFor(i, bot))
    }

    private fun lowerBet(b: BoardAnimator, bet: Long) {
        // No floor is applied here. payBot caps the amount, so a payment at most empties the
        // balance.
        b.coins = b.coins - bet
        b.moneyLabel!!.setText("$" + GameConfig.formatMoney(b.coins))
    }

    private fun raiseBet(b: BoardAnimator, bet: Long) {
        // Adds without any limit. Within this class it is used only to credit a winner with pot.
        b.coins = b.coins + bet
        b.moneyLabel!!.setText("$" + GameConfig.formatMoney(b.coins))
    }

    // The stake range grows with the player's own balance
    fun randomStake(): Long {
        var limit: Long = 0
        // The bands are under 99,000,000; 99,000,000 to 99,000,000,000 inclusive; and above that.
        // A negative balance falls in the first band.
        if (BettingStage.getInstance().money < 99000000) {
            limit = 100000000
        } else if (BettingStage.getInstance().money in 99000000..99000000000) {
            limit = 90000000000
        } else if (BettingStage.getInstance().money > 99000000000) {
            limit = 50000000000000
        }
        // This uses the same four-decimal rounding as assignRandomChips. Results below limit are
        // shifted up by limit, so the stake runs from limit to 1.9999 × limit. For example, limit
        // 100,000,000 and 0.25 give 125,000,000.
        val rand = (Math.rint(Math.random() * 10000) / 10000 * limit).toLong()
        // Both 0.0 and 1.0 return exactly limit: 0 is lifted to limit, and limit itself is not
        // below limit.
        return if (rand < limit) rand + limit else rand
    }

    /**
     * selected is the bot's list position, and playMode is passed on unchanged to showScoreChange.
     */
    private fun payBot(b: BoardAnimator, prize: Long, selected: Int, playMode: Int) {
        // A bot never pays more than it holds. The score change is shown before lowerBet here
        // because lowerBet brings coins to zero, and showing it afterwards would report 0.
        if(b.coins < prize){
            // pot takes only what the bot had, so the winner can receive less than the full
            // multiples.
            pot +=  b.coins
            b.showScoreChange(false, b.coins, selected, playMode)
            lowerBet(b, b.coins)
        }
        else{
            pot += prize
            lowerBet(b, prize)
            // In this branch the order does not matter, since prize is passed rather than coins.
            b.showScoreChange(false, prize, selected, playMode)
        }

    }

    /**
     * Losers pay a multiple of maxBet set by isActive and an ace in hand: active pays 10× with an
     * ace and 8× without; inactive pays 8× with an ace and 6× without. For example, with maxBet
     * 1,000 an active bot holding an ace owes 10,000, capped at its balance.
     */
    fun payWinner(botWin: BoardAnimator, bots: MutableList<BoardAnimator>, maxBet: Long, playMode: Int) {
        var selected = 0
        // selected counts every entry, the winner included, so it is each bot's list position.
        // selectedWinner stays -1 when botWin is not in the list.
        var selectedWinner = -1
        // Example with maxBet 1,000: an active loser with an ace and 4,000 coins pays 4,000, and
        // an inactive loser without an ace and 20,000 coins pays 6,000. pot, starting at 0, ends
        // at 10,000 for the winner.
        for (b in bots) {
            if (b != botWin) {
                // The four cases give multiples of 10, 8, 8 and 6, so an inactive bot with an ace
                // owes as much as an active one without.
                if (b.isActive) {
                    if (hasAceInHand(b)) {
                        payBot(b, maxBet * 10, selected, playMode)
                    }
                    else {
                        payBot(b, maxBet * 8, selected, playMode)
                    }
                }
                else{
                    if (hasAceInHand(b)) {
                        payBot(b, maxBet * 8, selected, playMode)
                    }
                    else {
                        payBot(b, maxBet * 6, selected, playMode)
                    }
                }
            }
            else {
                // This lets the winner's change be shown with its own list position, like the
                // losers' changes.
                selectedWinner = selected
            }
            selected++
        }

        // The winner gets pot as it stands after the losers paid, including any amount already in
        // it. Nothing here clears pot.
        raiseBet(botWin, pot)
        // pot is read twice, once for the credit and once for the shown amount, so both show the
        // same sum.
        botWin.showScoreChange(true, pot, selectedWinner, playMode)
    }

    /**
     * Only the first two entries of opponents are checked, and fewer than two entries throws.
     */
    private fun hasAceInHand(b: BoardAnimator): Boolean {
        var aceInHand = false
        // Only rank is compared, so an ace of any suit counts.
        if (b.opponents!![0].rank == CardRank.Ace || b.opponents!![1].rank ==
            CardRank.Ace) {
            aceInHand = true
        }
        return aceInHand
    }

    fun payInstantWin(botWin: BoardAnimator, bots: MutableList<BoardAnimator>, bet: Long, playMode: Int) {
        // Each loser owes 12 times the bet, capped at its balance. For example, bet 500 makes
        // 6,000.
        val maxBet = bet * 12
        var selected = 0
        var selectedTrue = -1
        for (b in bots) {
            if (b != botWin) {
                // Unlike payWinner, isActive and aces make no difference here. With bet 500,
                // losers holding 10,000 and 3,000 coins pay 6,000 and 3,000, so pot gains 9,000.
                payBot(b, maxBet, selected, playMode)
            }
            else {
                selectedTrue = selected
            }
            selected++
        }

        // pot is credited, not 12 × bet times the number of losers, so capped payments lower the
        // winner's gain.
        raiseBet(botWin, pot)
        botWin.showScoreChange(true, pot, selectedTrue, playMode)
    }

    fun markLeader(bot: BoardAnimator, listBots: MutableList<BoardAnimator>) {
        // Example: with borders shown on the first and third entries, only the first one is
        // hidden, and then the leader's border is shown.
        for (p in listBots) {
            // Only the first visible border is hidden. The break leaves any later visible border
            // as it is.
            if (p.borderAvatar.isVisible) {
                p.borderAvatar.isVisible = false
                break
            }
        }
        // A Z index of 1000 is past any child count, so libGDX moves the border to the end of its
        // parent's children, drawn above its siblings.
        bot.borderAvatar.setZIndex(1000)
        bot.borderAvatar.isVisible = true

    }

    // Stores the roster index as the label's actor name and returns the display name
    internal fun botNameFor(i: Int, b: BoardAnimator): String {
        // An index outside 0 to 11 returns an empty name and leaves the actor name unchanged.
        var name = ""
        // Each branch pairs a display name with the index written as a decimal string, such as
        // "7", as the name label's actor name.
        when (i) {
            0 -> {
                name = "Lionel"
                b.nameLabel!!.name = 0.toString()
            }
            1 -> {
                name = "Chloe"
                b.nameLabel!!.name = 1.toString()
            }
            2 -> {
                name = "Daniel"
                b.nameLabel!!.name = 2.toString()
            }
            3 -> {
                name = "Annatte"
                b.nameLabel!!.name = 3.toString()
            }
            4 -> {
                name = "Clack"
                b.nameLabel!!.name = 4.toString()
            }
            5 -> {
                name = "Hana"
                b.nameLabel!!.name = 5.toString()
            }
            6 -> {
                name = "Heli"
                b.nameLabel!!.name = 6.toString()
            }
            7 -> {
                name = "Lana"
                b.nameLabel!!.name = 7.toString()
            }
            8 -> {
                name = "Jornathan"
                b.nameLabel!!.name = 8.toString()
            }
            9 -> {
                name = "Lara"
                b.nameLabel!!.name = 9.toString()
            }
            10 -> {
                name = "Mr.Kent"
                b.nameLabel!!.name = 10.toString()
            }
            11 -> {
                name = "Lex Luthor"
                b.nameLabel!!.name = 11.toString()
            }
        }
        return name
    }

    companion object {
        /**
         * There is one shared instance, so pot carries over between all callers.
         */
        private val instance = MoneyTracker()
        fun getInstance(): MoneyTracker {
            return instance
        }
    }
}
