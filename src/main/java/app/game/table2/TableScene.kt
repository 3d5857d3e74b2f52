/*
 * Runs one table of a trick-style card game in which seat 0 is the human player and the other
 * seats are bots, moving through three phases in order: a draw phase over all seats, a trung phase
 * over the qualifying seats, and a show phase that settles the round. Each bot move is an action
 * queued on that seat's actor. After a short delay a Runnable calls the matching advance method,
 * which moves turn forward with wraparound and then queues the next move, hands control to the
 * player's buttons, or closes the lap. The fields turn, startTurn, pendingTurn, topTile and dealt
 * are shared by all three phases: startTurn marks the seat that opened a lap, pendingTurn the seat
 * holding the top tile, and a lap ends when turn comes back round to startTurn. create must run
 * first to build the stage, buttons, seats, effects and dealer, and resetRound clears the
 * per-round state before the next deal.
 */
package app.game.table2

import app.GMain
import app.game.assets.GameAssets
import app.game.bot.TableView
import app.game.bot.PlayerActor
import app.game.bot.SoundManager
import app.game.cards.core.callback.CardCallback
import app.game.cards.core.callback.TimeCallback
import app.game.table.BoardAnimator
import app.game.table.Card
import app.game.table.MoneyTracker
import app.game.table.TableRules
import app.game.table.DealAnimator
import app.game.table.ParticleAssets
import app.stage.action.ActionBuilder
import app.stage.action.ActionRunner
import app.stage.scene.BaseScene
import app.stage.scene.Layer
import app.stage.scene.LayerManager
import app.stage.util.GUI
import app.ui.betting.BettingStage
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import java.util.ArrayList

/**
 * Implements CardCallback so onResult can react to the player picking or unpicking a tile, and
 * TimeCallback so onTick can push a value into seat 0's bet label.
 */
class TableScene(val bet: Long, val botCount: Int) : BaseScene(), CardCallback, TimeCallback {

    val assets = GMain.textureAtlas
    var topTile: Card? = null // the top card of discard
    /**
     * Index of the seat due to act: an index into bots during the draw phase, and into trungBots
     * during the trung and show phases.
     */
    var turn = 0
    /**
     * Seat that opened the current lap, or -1 when no lap is open; a lap closes when turn wraps
     * back to it.
     */
    var startTurn = -1 // which user change turn
    /**
     * Seat holding the current top tile, because it led or last beat it; -1 after finishTurn. It
     * picks who leads the next lap and, in settleRound, the winner.
     */
    var pendingTurn = -1

    /**
     * Root group for the table, created in create before anything is attached to it.
     */
    var stage: Group? = null
    /**
     * Separate group for the instant-win particle effects; resetRound removes it from stage.
     */
    var effectStage = Group()
    /**
     * All seats in seat order; index 0 is named "player" and the others are named by their index.
     */
    var bots: ArrayList<BoardAnimator>? = null
    /**
     * Seats that take part in the trung and show phases, filled from rules.findTrungBots when the
     * draw phase ends and cleared in resetRound.
     */
    var trungBots: ArrayList<BoardAnimator>? = null
    var rules = TableRules.getInstance()
    val moneyTracker = MoneyTracker.getInstance()
    val tableEffects = BettingStage.getInstance()

    /**
     * Shown by showRoundLabel in create and read by showAdIfNeeded.
     */
    var roundCounter = 1

    val soundPlayer = SoundManager.getInstance()


    /**
     * Chooses which button pair onResult updates: the draw pair while false, the eat pair while
     * true.
     */
    var trungRound = false
    /**
     * Set only on an instant win; resetRound then skips moving the dealer and turn to winnerId,
     * because the instant-win path already moved both to the winner's seat.
     */
    var roundOver = false
    var roundWon = false
    /**
     * Taken from rules.isFinishable on the trung seats; while false, resolveTurn never shows the
     * player's eat buttons and queues a move for every seat until the lap closes.
     */
    var finishable: Boolean = false
    /**
     * Index into bots of the last settleRound winner, parsed from the seat name; resetRound starts
     * the next round from this seat.
     */
    var winnerId = -1

    // UI
    var btnPlay: Image? = null
    var btnEat: Image? = null
    var btnCard: Image? = null
    var btnCup: Image? = null
    var btnNewGame: Image? = null
    var tableView: TableView? = null
    var btnSetting: Image? = null
    var btnOutGame: Image? = null

    // label
    var moneyLabel: Label? = null
    var messageLabel: Label? = null

    //effect
    var showBet: Image? = null
    /**
     * Tile the player picked last; it is cleared whenever either button pair is reset.
     */
    var lastTile: Card? = null

    // animation
    var fxNewRound: PlayerActor? = null
    var fxWin: PlayerActor? = null
    var fxFireWork: PlayerActor? = null
    var fxPbgWin: PlayerActor? = null
    var fxThangTung: PlayerActor? = null
    var fxThangTrang: PlayerActor? = null


    /**
     * False until advanceTrungTurn or advanceAndWait records startTurn for the current lap;
     * prepareNextTurnCard sets it back to false so that the show lap records its own start.
     */
    var dealt: Boolean = false

    // Moves
    lateinit var dealer: DealAnimator

    /**
     * Builds size seats on stage and lays each one out for the table size. Every seat except 0
     * gets random chips, and seat 0 loads the player's money from the "myMoney" preference that
     * saveMoney writes.
     */
    fun createBots(size: Int) {
        this.bots = ArrayList()

        for (i in 0 until size) {
            val bot = BoardAnimator(stage!!, this)
            bots!!.add(bot)
        }

        for (i in bots!!.indices) {
            // settleRound relies on these names: "player" maps back to index 0, and any other name
            // is parsed as the index.
            bots!![i].name = if (i == 0) "player" else i.toString()
            bots!![i].applyLayout(size, i)

            if (i != 0)
                moneyTracker.assignRandomChips(bots!![i], i)
        }

        bots!![0].startTime = GMain.prefs.getLong("myMoney")
        bots!![0].refreshBetLabel()
    }

    /**
     * Overwrites seat 0's startTime with the value pushed by the timer callback and redraws its
     * bet label.
     */
    override fun onTick(time: Long) {
        bots!![0].startTime = time
        bots!![0].refreshBetLabel()
    }

    override fun onSeek(seek: Long, process: Int) {

    }

    /**
     * A pick is stored and highlighted, then the button pair for the current phase is enabled or
     * disabled against topTile. An unpick greys out and disables that pair.
     */
    override fun onResult(picked: Boolean, tile: Card) {
        if (picked) {
            lastTile = tile
            tableView!!.highlightTile(bots!![0].opponents!!, tile)

            if (!trungRound) {
                updateDrawButtons(tile)
            } else {
                updateEatButtons(tile)
            }
        } else if (!trungRound) {
            resetPlayButtons()
        } else {
            resetEatButtons()
        }
    }

    /**
     * A tile beats the top tile only when it has the same suit and a higher rank ordinal, so the
     * enum declaration order is the rank. With no top tile, any tile may lead.
     */
    fun updateDrawButtons(tile: Card) {
        if (this.topTile == null) {
            // With nothing to beat only play is enabled; the card button keeps whatever state it
            // already had.
            tableView!!.enableButton(btnPlay!!)
        } else {
            if (tile.suit == this.topTile!!.suit) {
                // Example: against a top tile of rank ordinal 3, a same-suit pick of ordinal 5
                // enables play and disables card. Ordinal 3 or lower, or any other suit, does the
                // opposite.
                if (tile.rank!!.ordinal > topTile!!.rank!!.ordinal) {
                    tableView!!.enableButton(btnPlay!!)
                    tableView!!.disableButton(btnCard!!)
                } else {
                    tableView!!.enableButton(btnCard!!)
                    tableView!!.disableButton(btnPlay!!)
                }
            } else {
                tableView!!.enableButton(btnCard!!)
                tableView!!.disableButton(btnPlay!!)
            }
        }
    }

    /**
     * Trung-phase mirror of updateDrawButtons with the roles swapped: a same-suit, higher-rank
     * tile enables cup and disables eat, and anything else enables eat and disables cup. With no
     * top tile only eat is enabled.
     */
    fun updateEatButtons(botActor: Card) {
        if (this.topTile == null) {
            tableView!!.enableButton(btnEat!!)
        } else {
            if (botActor.suit == this.topTile!!.suit) {
                if (botActor.rank!!.ordinal > topTile!!.rank!!.ordinal) {
                    tableView!!.enableButton(btnCup!!)
                    tableView!!.disableButton(btnEat!!)
                } else {
                    tableView!!.enableButton(btnEat!!)
                    tableView!!.disableButton(btnCup!!)
                }
            } else {
                tableView!!.enableButton(btnEat!!)
                tableView!!.disableButton(btnCup!!)
            }
        }
    }


    override fun onStart() {
        setScreen(HomeScreen())
    }


    /**
     * Decides what follows once advanceTurn has moved turn in the draw phase. While the lap is
     * still open, the player gets the draw buttons, preset if a tile is already selected, or a bot
     * gets a playBotCard action queued. Once turn is back at startTurn the lap is over and its
     * winner acts next.
     */
    fun updateTurnState() {
        // The leave button works once the cards are dealt, in front of the seats and their cards.
        btnOutGame!!.setTouchable(Touchable.enabled)
        btnOutGame!!.toFront()
        if (turn != startTurn) {
            if (turn == 0) {
                tableView!!.showDrawButtons(btnCard!!, btnPlay!!)
                val opponents = bots!![turn].opponents!!
                val trungTile: Card? = rules.findSelectedTile(opponents)
                if (trungTile != null) {
                    updateDrawButtons(trungTile)
                }
            } else {
                val runNextTurn = ActionBuilder.custom { delta, actor -> playBotCard(delta, actor) }
                bots!![turn].addAction(runNextTurn)
            }
        } else {
            // Both branches route the same way: pendingTurn 0 means the player won the lap and
            // goes to finishTurn, and any other seat goes to beginTurn.
            if (startTurn != 0) {
                if (pendingTurn != 0) {
                    beginTurn()
                } else {
                    finishTurn()
                }
            } else {
                if (pendingTurn == 0) {
                    finishTurn()
                } else {
                    beginTurn()
                }
            }
        }
    }

    /**
     * Trung-phase counterpart of updateTurnState, called after advanceTrungTurn and when the trung
     * phase starts. It queues playPlayerCard for the next bot, or shows the eat buttons when the
     * player is due and finishable is set. Once turn is back at startTurn, it moves on to the show
     * lap through prepareNextTurnCard. When not finishable, turn 0 is treated like any other seat
     * and gets a queued move.
     */
    fun resolveTurn() {
        try {
            if (finishable) {
                if (turn != startTurn) {
                    if (turn == 0) {
                        tableView!!.showEatButtons(btnEat!!, btnCup!!)
                        val opponents = trungBots!![turn].opponents!!
                        val trungTile: Card? = rules.findSelectedTile(opponents)
                        if (trungTile != null) {
                            updateEatButtons(trungTile)
                        }
                    } else {
                        val bot = trungBots!![turn]
                        val runNextTurn = ActionBuilder.custom { delta, actor -> playPlayerCard(delta, actor) }
                        bot.addAction(runNextTurn)
                    }
                } else {
                    prepareNextTurnCard()
                }
            } else {
                if (turn == startTurn) {
                    prepareNextTurnCard()
                } else {
                    val bot = trungBots!![turn]
                    val waitAndEnd = ActionBuilder.custom { delta, actor -> playPlayerCard(delta, actor) }
                    bot.addAction(waitAndEnd)
                }
            }
        } catch (ex: Exception) {
            // a failed turn step is ignored
        }
    }

    /**
     * Runs when a bot won the lap. If rules reports the draw phase done, it switches to the trung
     * phase: it fills trungBots and picks the first trung turn from the last top tile. It then
     * pays an instant winner and ends the round, shows the player's trung button, or hands off to
     * resolveTurn. Otherwise the winner becomes both turn and startTurn and leads a fresh draw
     * lap.
     */
    fun beginTurn() {
        bots!![pendingTurn].setHidden(false)
        if (rules.isDrawPhaseDone(bots!!)) {
            tableView!!.startTrungRound(bots!!)
            trungRound = true
            trungBots!!.addAll(rules.findTrungBots(bots!!))
            tableView!!.markTrungBots(bots!!)
            startTurn = -1
            // topTile must still hold the last lap's tile here; it is cleared only after choosing
            // the first trung turn.
            turn = rules.findFirstTrungTurn(topTile!!, trungBots!!)
            finishable = rules.isFinishable(trungBots!!)
            topTile = null
            if (rules.findInstantWinner(bots!!) != null) {
                tableEffects.stopTimer()
                tableEffects.hideTimer()

                val value = rules.findInstantWinner(bots!!)
                val position = bots!!.indexOf(value)
                val positionName = value!!.name
                value.animateSeat(positionName)
                moneyTracker.payInstantWin(value, bots!!, bet, botCount)

                soundPlayer.playSound("win_white")
                tableView!!.showInstantWin(stage!!, effectStage, value, fxThangTung!!, fxPbgWin!!, btnNewGame!!)
                roundWon = true
                roundOver = true
                // turn and the dealer phase move to the winner's seat, and roundOver stops
                // resetRound from replacing them with winnerId.
                turn = position
                dealer!!.setPhase(position)
                moneyTracker.settleBalances(bots!!, botCount, bet)
                finishRound()
            } else if (turn == 0 && finishable) {
                tableView!!.showTrungButton(btnEat!!)
            } else {
                resolveTurn()
            }
        } else {
            topTile = null
            turn = pendingTurn
            startTurn = turn
            // topTile is null at this point, so playBotCard takes its lead branch.
            bots!![startTurn].addAction(ActionBuilder.custom { delta, actor -> playBotCard(delta, actor) })
        }
    }

    /**
     * Same switch as beginTurn, but for a lap the player won. If the draw phase continues, the
     * player leads the next lap by hand, so pendingTurn is cleared and the draw buttons are shown
     * for seat 0 instead of a bot move being queued.
     */
    fun finishTurn() {

        bots!![0].setHidden(false)
        if (rules.isDrawPhaseDone(bots!!)) {
            tableView!!.startTrungRound(bots!!)
            trungRound = true
            trungBots!!.addAll(rules.findTrungBots(bots!!))
            tableView!!.markTrungBots(bots!!)
            startTurn = -1
            turn = rules.findFirstTrungTurn(topTile!!, trungBots!!)
            finishable = rules.isFinishable(trungBots!!)
            topTile = null
            if (rules.findInstantWinner(bots!!) != null) {
                tableEffects.stopTimer()
                tableEffects.hideTimer()

                val value = rules.findInstantWinner(bots!!)
                val position = bots!!.indexOf(value)
                val positionName = value!!.name
                value.animateSeat(positionName)
                moneyTracker.payInstantWin(value, bots!!, bet, botCount)

                soundPlayer.playSound("win_white")
                tableView!!.showInstantWin(stage!!, effectStage, value, fxThangTung!!, fxPbgWin!!, btnNewGame!!)
                roundWon = true
                roundOver = true
                turn = position
                dealer!!.setPhase(position)
                moneyTracker.settleBalances(bots!!, botCount, bet)
                finishRound()
            } else if (turn == 0 && finishable) {
                tableView!!.showTrungButton(btnEat!!)
            } else {
                resolveTurn()
            }
        } else {
            topTile = null
            pendingTurn = -1
            turn = 0
            this.tableView!!.showDrawButtons(btnCard!!, btnPlay!!)
        }
    }


    /**
     * Example with 4 seats: turn 3 becomes 4, which equals the size, so it wraps to 0.
     */
    fun advanceTurn() {
        this.turn = (this.turn + 1)

        if (turn == this.bots!!.size) {
            this.turn = 0
        }

        updateTurnState()
    }

    /**
     * Called by EndEatRunnable after each trung move. The first call of a lap records the seat
     * that just played as startTurn, so the lap closes when turn comes back to it.
     */
    fun advanceTrungTurn() {
        if (!dealt) {
            this.startTurn = this.turn
            this.dealt = true
        }

        this.turn = (this.turn + 1)
        if (turn == this.trungBots!!.size) {
            this.turn = 0
        }

        resolveTurn()
    }

    /**
     * Show-lap counterpart of advanceTrungTurn, driven by ShowCardRunnable. Example with three
     * trung seats and pendingTurn 1: seat 1 shows first and startTurn becomes 1. Seats 2 and then
     * 0 show next, and when turn returns to 1, waitForTurnAction calls settleRound(pendingTurn).
     */
    fun advanceAndWait() {
        if (!dealt) {
            this.startTurn = this.turn
            this.dealt = true
        }

        this.turn = (this.turn + 1)
        if (turn == this.trungBots!!.size) {
            this.turn = 0
        }

        waitForTurnAction()
    }

    /**
     * prepareNextTurnCard sets startTurn to -1, so the first call of a show lap always queues a
     * reveal.
     */
    fun waitForTurnAction() {
        if (turn != startTurn) {
            val bot = this.trungBots!![turn]
            val waitAction = ActionBuilder.custom { delta, actor -> showBotCard(delta, actor) }
            bot.addAction(waitAction)
        } else {
            settleRound(this.pendingTurn)
        }
    }

    // every third round
    fun showAdIfNeeded() {
        // roundCounter is only read here, so the interstitial shows on rounds 3, 6, 9 and so on.
        if (roundCounter % 3 == 0) {
            GMain.platform.showInterstitial()
        }
    }


    /**
     * Prepares the next deal. It rebuilds, shuffles and stacks the deck, clears every seat and the
     * rules' category lists, returns the lap fields to their starting values, and stops the win
     * effects.
     */
    fun resetRound() {
        this.dealer!!.resetDeck()
        this.dealer!!.shuffleDeck()
        this.dealer!!.stackCards()

        if (!this.roundOver) {
            this.dealer!!.setPhase(winnerId)
            turn = winnerId
        }


        roundOver = false
        moneyTracker.pot = 0L
        val iterator: Iterator<*> = this.bots!!.iterator()

        while (iterator.hasNext()) {
            val bot = iterator.next() as BoardAnimator
            bot.resetSeat()
        }
        this.trungBots!!.clear()
        rules.quadBots.clear()
        rules.sameSuitBots.clear()
        rules.mixedBots.clear()
        rules.readyBots.clear()

        tableView!!.isMyTurn = false
        startTurn = -1
        pendingTurn = -1
        topTile = null
        lastTile = null
        finishable = false
        dealt = false
        trungRound = false
        moneyTracker.pot = 0L

        // effectStage holds the instant-win effects, so removing it takes them off the table.
        stage!!.removeActor(effectStage, true)
        fxWin!!.stop()
        fxFireWork!!.stop()
        fxPbgWin!!.stop()
        fxThangTung!!.stop()
        fxThangTrang!!.stop()
    }

    /**
     * Greys out and disables both draw buttons and forgets the picked tile; resetEatButtons does
     * the same for the trung pair.
     */
    fun resetPlayButtons() {
        lastTile = null
        btnCard!!.setColor(Color.GRAY)
        btnPlay!!.setColor(Color.GRAY)
        btnCard!!.setTouchable(Touchable.disabled)
        btnPlay!!.setTouchable(Touchable.disabled)
    }

    fun resetEatButtons() {
        lastTile = null
        btnEat!!.setColor(Color.GRAY)
        btnCup!!.setColor(Color.GRAY)
        btnEat!!.setTouchable(Touchable.disabled)
        btnCup!!.setTouchable(Touchable.disabled)
    }


    /**
     * Ends the trung lap and starts the show lap. The lap leader goes first, and its unselected
     * tile among its first two becomes the top tile to beat. The reveals begin after 0.75 seconds
     * through PrepareTurnRunnable.
     */
    fun prepareNextTurnCard() {
        topTile = null
        this.dealt = false
        startTurn = -1
        this.turn = pendingTurn

        val trungRuleBot = trungBots!![turn]
        val opponents = trungRuleBot.opponents!!
        // showBotCard picks each seat's tile by the same rule, so the leader's own reveal cannot
        // beat this tile.
        topTile = if (opponents[0].selected) opponents[1] else opponents[0]
        ActionRunner.runAfterDelay(stage!!, 0.75f, PrepareTurnRunnable())
    }

    /**
     * Saves seat 0's coins, then forces a refill dialog when they fall below ten bets. Example: a
     * bet of 1000 with 8000 coins is below 10000, so a non-cancelable dialog offers 10000.
     */
    fun finishRound() {
        val coins = bots!![0].coins
        saveMoney(coins)
        if (coins < bet * 10) {
            tableEffects.showRefillDialog(stage!!)
            tableEffects.setDialogCancelable(false)
            tableEffects.setRefillAmount(bet * 10)
        }
        rules.quadBots.clear()
        rules.sameSuitBots.clear()
        rules.mixedBots.clear()
        rules.readyBots.clear()
    }

    // Runnables
    internal inner class EndDrawRunnable : Runnable {
        /**
         * Queued by playBotCard after its delay, so the next draw turn starts only after the move
         * has been shown.
         */
        override fun run() {
            advanceTurn()
        }
    }

    internal inner class EndEatRunnable : Runnable {
        override fun run() {
            advanceTrungTurn()
        }
    }

    internal inner class PrepareTurnRunnable : Runnable {
        override fun run() {
            waitForTurnAction()
        }
    }

    internal inner class ShowCardRunnable : Runnable {
        override fun run() {
            advanceAndWait()
        }
    }

    /**
     * Plays one trung move for the seat attached to actor. With no top tile it leads with
     * rules.pickTrungTile. Otherwise it plays a beating tile when rules finds one, greying out the
     * old top tile, or falls back to rules.findMaxTile without taking the lead. Only the lead and
     * beating branches set pendingTurn and mark the leader. The timer restarts, and EndEatRunnable
     * runs after one second.
     */
    fun playPlayerCard(delta: Float, actor: Actor?): Boolean {
        val sequence = Actions.sequence()
        val bot = actor as BoardAnimator

        var wasEaten = false

        if (this.topTile == null) {
            val drawnTile = rules.pickTrungTile(bot)
            val discarded = bot.hand!![0]
            this.topTile = drawnTile
            this.pendingTurn = turn

            bot.animateMerge(discarded, drawnTile)

            tableView!!.placeTile(bot, drawnTile, false)
            moneyTracker.markLeader(bot, bots!!)
        } else {
            val trungTile = rules.findBeatingTile(topTile!!, bot)
            if (trungTile != null) {

                topTile!!.image!!.setColor(Color.GRAY)

                this.pendingTurn = turn
                this.topTile = trungTile
                val discarded = bot.hand!![0]
                bot.animateMerge(discarded, trungTile)

                tableView!!.placeWinningTile(bot, trungTile, false)
                moneyTracker.markLeader(bot, bots!!)
                wasEaten = true
            } else {
                val maxTile: Card? = rules.findMaxTile(bot.opponents!!)
                val discarded: Card? = bot.hand!![0]
                bot.animateMerge(discarded!!, maxTile!!)
                tableView!!.placeTile(bot, maxTile, false)
            }
        }
        tableEffects.resetTimer()
        tableEffects.startTimer()
        if (wasEaten) {
            soundPlayer.playSound("eat_card")
        } else {
            soundPlayer.playSound("trung_card")
        }

        sequence.addAction(Actions.delay(1.0f))
        sequence.addAction(Actions.run(EndEatRunnable()))
        bot.addAction(sequence)
        return true
    }

    /**
     * Plays one draw move for the seat at bots[turn], while the follow-up sequence goes on actor.
     * Leading sets startTurn and pendingTurn to this seat and plays rules.pickLeadTile. A beating
     * tile takes the lead; with none, the seat's hand[0] goes to discards and its opponents[0] is
     * dropped without taking the lead. EndDrawRunnable runs after 0.75 seconds.
     */
    fun playBotCard(delta: Float, actor: Actor): Boolean {
        var wasEaten = false

        var maxTile: Card? = null

        if (this.topTile == null) {
            this.startTurn = turn
            this.pendingTurn = turn

            val twoTile = rules.pickLeadTile(bots!![turn])
            maxTile = twoTile
            val discarded = bots!![turn].hand!![0]
            this.topTile = twoTile
            val discardedImage = discarded.image!!
            discardedImage.remove()

            bots!![turn].discards!!.add(twoTile)
            bots!![turn].opponents!!.remove(twoTile)
            bots!![turn].hand!!.remove(discarded)
            bots!![turn].addTrash(turn, botCount, twoTile)
            moneyTracker.markLeader(bots!![turn], bots!!)

            rules.isSpecialTile(twoTile)
        } else {
            val trungTile = rules.findBeatingTile(topTile!!, bots!![turn])
            if (trungTile == null) {
                val discarded = bots!![turn].hand!![0]
                val ghost: Card = bots!![turn].opponents!![0]
                val ghostImage = ghost.image!!
                ghostImage.remove()
                bots!![turn].discards!!.add(discarded)
                bots!![turn].hand!!.removeAt(0)
                bots!![turn].opponents!!.removeAt(0)
                this.bots!![turn].addTrash(turn, botCount, discarded)
            } else {
                topTile!!.image!!.setColor(Color.GRAY)
                topTile = trungTile
                this.pendingTurn = turn
                val discarded = bots!![turn].hand!![0]
                bots!![turn].opponents!!.remove(trungTile)
                bots!![turn].hand!!.removeAt(0)
                discarded.image!!.remove()
                bots!![turn].discards!!.add(trungTile)

                bots!![turn].addTrash(turn, botCount, trungTile)
                moneyTracker.markLeader(bots!![turn], bots!!)
                wasEaten = true
            }
        }

        tableEffects.resetTimer()
        tableEffects.startTimer()

        val sequence = Actions.sequence()

        if (wasEaten) {
            if (rules.isSpecialTile(topTile!!)) {
                soundPlayer.playSound("ohh")
            } else {
                soundPlayer.playSound("eat_card")
            }
        } else {
            // maxTile is set only on the lead branch, so a special lead tile plays "ohh" and any
            // non-beating move plays "divide_card".
            if (maxTile != null) {
                if (rules.isSpecialTile(maxTile)) {
                    soundPlayer.playSound("ohh")
                } else {
                    soundPlayer.playSound("divide_card")
                }
            } else {
                soundPlayer.playSound("divide_card")
            }
        }

        sequence.addAction(Actions.delay(0.75f))
        sequence.addAction(Actions.run(EndDrawRunnable()))

        actor.addAction(sequence)
        return true
    }

    /**
     * Show-phase reveal. The shown tile is whichever of the first two opponents is not selected.
     * It takes the lead only under the same suit and higher-rank rule.
     */
    fun showBotCard(delta: Float, actor: Actor?): Boolean {
        val bot = actor as BoardAnimator
        val showTile: Card
        val sequence = Actions.sequence()
        showTile = if (bot.opponents!![0].selected) bot.opponents!![1] else bot.opponents!![0]

        if (showTile.suit == topTile!!.suit) {
            if (showTile.rank!!.ordinal > topTile!!.rank!!.ordinal) {
                topTile = showTile
                this.pendingTurn = turn

                if (bot.name == "player") {
                    moneyTracker.markLeader(bot, bots!!)
                } else {
                    moneyTracker.markLeader(bot, bots!!)
                }
            }
        }

        // Every shown seat is revealed whether or not it took the lead; revealTile's flag is true
        // only for the player's seat.
        bot.revealCards()

        if (bot.name == "player") {
            tableView!!.revealTile(bot, showTile, true)

        } else {
            tableView!!.revealTile(bot, showTile, false)

        }

        tableEffects.resetTimer()
        tableEffects.startTimer()

        soundPlayer.playSound("show_card")

        // After one second ShowCardRunnable moves the show lap on to the next seat.
        sequence.addAction(Actions.delay(1.0f))
        sequence.addAction(Actions.run(ShowCardRunnable()))
        bot.addAction(sequence)
        return true
    }


    /**
     * Ends a normal round for the show-lap winner at position in trungBots. The seat name maps it
     * back to an index in bots, so "player" gives 0 and "2" gives 2. A player win adds one to the
     * daily win count preference, submits the coins as a score and plays fireworks; a loss only
     * logs and plays a sound. Either way the win effect goes to the winner's avatar, balances are
     * settled, and finishRound saves the money.
     */
    fun settleRound(position: Int) {
        roundWon = true
        tableEffects.stopTimer()
        tableEffects.hideTimer()
        val trungBot = this.trungBots!![position]
        val id = trungBot.name
        winnerId = if (id != "player") Integer.parseInt(id) else 0
        rules.computeScores(bots!!)

        moneyTracker.payWinner(bots!![winnerId], bots!!, bet, botCount)

        if (trungBot.name == "player") {
            GMain.platform.logEvent("PlayerWin")

            // getInt defaults to 0, so the first counted win stores 1.
            val new_winTime = GMain.prefs.getInt("winRoundCurrentDay", 0) + 1
            GMain.prefs.putInt("winRoundCurrentDay", new_winTime)
            GMain.prefs.flush()



            GMain.platform.submitScore(trungBot.coins)
            // Centres the effect on the avatar, then shifts it 25 left and 40 down; the loss
            // branch shifts it 40 left instead.
            fxWin!!.placeAt(
                trungBot.botAvatar!!.getX() + trungBot.botAvatar!!.getWidth() / 2 -
                    25f,
                trungBot.botAvatar!!.getY() + trungBot.botAvatar!!.getHeight() / 2 - 40f)

            soundPlayer.playSound("win")

            tableView!!.isMyTurn = true
            tableView!!.playEffectAt(stage!!, fxFireWork!!, 500f, 500f)
        } else {
            GMain.platform.logEvent("PlayerLose")
            soundPlayer.playSound("lose")
            fxWin!!.placeAt(
                trungBot.botAvatar!!.getX() + trungBot.botAvatar!!.getWidth() / 2 -
                    40f,
                trungBot.botAvatar!!.getY() + trungBot.botAvatar!!.getHeight() / 2 - 40f)
        }
        fxWin!!.setEffectScale(1.5f)
        btnNewGame!!.setVisible(true)
        moneyTracker.settleBalances(bots!!, botCount, bet)
        finishRound()
    }

    /**
     * Builds the six particle effects from ParticleAssets by key, and each lookup uses !!, so a
     * missing key throws here. The two instant-win effects live on effectStage, so they are
     * removed with it in resetRound; the rest live on stage.
     */
    fun updateFxInTable() {
        fxNewRound = PlayerActor(stage!!, ParticleAssets.pep["new_round"]!!, ParticleAssets.pe["new_round"]!!)
        fxWin = PlayerActor(stage!!, ParticleAssets.pep["win"]!!, ParticleAssets.pe["win"]!!)
        fxFireWork = PlayerActor(stage!!, ParticleAssets.pep["fire_work"]!!, ParticleAssets.pe["fire_work"]!!)
        fxPbgWin = PlayerActor(stage!!, ParticleAssets.pep["pbg_win"]!!, ParticleAssets.pe["pbg_win"]!!)
        fxThangTung = PlayerActor(effectStage, ParticleAssets.pep["thang_tung"]!!, ParticleAssets.pe["thang_tung"]!!)
        fxThangTrang = PlayerActor(effectStage, ParticleAssets.pep["thang_trang"]!!, ParticleAssets.pe["thang_trang"]!!)
    }

    /**
     * Lays out the table background, both button pairs, the new game button, the message and bet
     * labels, and the settings and leave buttons. The eat button shares the card button's spot,
     * and the cup button shares the play button's spot. Registering the draw pair and hiding the
     * trung pair keeps one pair in view. Align value 1 is centre, so these buttons are placed by
     * their centres.
     */
    fun createTableUi() {
        val table = GUI.createImage(assets, "table")
        stage!!.addActor(table!!)

        btnPlay = GUI.createImage(assets, "btn_danh")
        btnPlay!!.setOrigin(1)
        btnPlay!!.setPosition(890f, 470f, 1)
        stage!!.addActor(btnPlay!!)

        btnCard = GUI.createImage(assets, "btn_thiep")
        btnCard!!.setOrigin(1)
        btnCard!!.setPosition(430f, 470f, 1)
        stage!!.addActor(btnCard!!)

        btnEat = GUI.createImage(assets, "btn_trung")
        btnEat!!.setOrigin(1)
        btnEat!!.setPosition(430f, 470f, 1)
        stage!!.addActor(btnEat!!)

        btnCup = GUI.createImage(assets, "btn_cup")
        btnCup!!.setOrigin(1)
        btnCup!!.setPosition(890f, 470f, 1)
        stage!!.addActor(btnCup!!)

        tableView!!.registerDrawButtons(btnCard!!, btnPlay!!)
        tableView!!.hideTrungCupButtons(btnEat!!, btnCup!!)

        btnNewGame = GUI.createImage(assets, "btn_new_game")
        btnNewGame!!.setScale(0.8f)
        // Stays hidden until settleRound shows it at the end of a round.
        btnNewGame!!.setVisible(false)
        btnNewGame!!.setOrigin(1)
        btnNewGame!!.setPosition(
            (GMain.screenWidth / 2).toFloat() - btnNewGame!!.getWidth() / 2,
            (GMain.screenHeight / 2).toFloat() - btnNewGame!!.getHeight() / 2)
        stage!!.addActor(btnNewGame)

        messageLabel = Label("", Label.LabelStyle(GameAssets.messageFont(), null))
        messageLabel!!.setVisible(false)
        messageLabel!!.setFontScale(1.2f)
        stage!!.addActor(messageLabel)

        showBet = GUI.createImage(assets, "show_bet")
        // Shows the table's bet as a dollar amount.
        moneyLabel = Label("\$" + GameAssets.formatMoney(bet), Label.LabelStyle(GameAssets.betFont(), null))
        moneyLabel!!.setFontScale(0.45f, 0.5f)
        moneyLabel!!.setPosition(110f, -30f)
        stage!!.addActor(showBet)
        stage!!.addActor(moneyLabel)

        btnSetting = GUI.createImage(assets, "btn_setting")
        btnSetting!!.setOrigin(btnSetting!!.getWidth() / 2, btnSetting!!.getHeight() / 2)
        btnSetting!!.setScale(0.8f)
        btnSetting!!.setPosition(GMain.screenWidth * 1f - 100f, 5f)
        stage!!.addActor(btnSetting!!)

        btnOutGame = GUI.createImage(assets, "btn_out_game")
        btnOutGame!!.setOrigin(btnOutGame!!.getWidth() / 2, btnOutGame!!.getHeight() / 2)
        btnOutGame!!.setScale(0.8f)
        btnOutGame!!.setPosition(btnSetting!!.getX() - 80, btnSetting!!.getY())
        // Stays disabled until updateTurnState enables it after the deal.
        btnOutGame!!.setTouchable(Touchable.disabled)
        stage!!.addActor(btnOutGame!!)
    }

    /**
     * Every listener receives this scene, so all button actions route back here; this must run
     * after createTableUi has built the buttons.
     */
    fun addButtonListeners() {
        btnPlay!!.addListener(PlayClickListener(this))
        btnCard!!.addListener(CardClickListener(this))
        btnEat!!.addListener(EatClickListener(this))
        btnCup!!.addListener(CupClickListener(this))
        btnNewGame!!.addListener(NewGameClickListener(this))
        btnSetting!!.addListener(SettingClickListener(this))
        btnOutGame!!.addListener(OutGameClickListener(this))
    }

    /**
     * Order matters. stage must exist before anything attaches to it. The buttons must exist
     * before createBots and before the listeners are added. dealer needs bots. setup needs
     * messageLabel and fxNewRound.
     */
    override fun create() {
        // Registers this scene as the betting stage's listener before its views and timer are
        // built.
        tableEffects.setListener(this)
        this.tableView = TableView.getInstance()
        trungBots = ArrayList()
        stage = Group()
        // The root group goes on the ui layer, and everything built below is attached to it.
        LayerManager.addToLayer(Layer.ui, stage)
        tableEffects.attachTo(stage!!)
        tableEffects.createViews()
        tableEffects.initTimer()
        createTableUi()
        createBots(botCount)
        updateFxInTable()
        addButtonListeners()
        dealer = DealAnimator(stage!!, bots!!, botCount, this)
        // Starts the first round: shows the round label with fxNewRound and passes
        // ShuffleAndDealRunnable for the deal.
        tableView!!.showRoundLabel(stage!!, roundCounter, messageLabel!!, fxNewRound!!, ShuffleAndDealRunnable(this))
        moneyTracker.pot = 0L
    }

    // player save coins
    fun saveMoney(coins: Long) {
        GMain.prefs.putLong("myMoney", coins)
        GMain.prefs.flush()
    }

    override fun onPause() {

    }

    override fun onResume() {
    }
}
