/*
 * Holds the deal's state between calls. order fixes which deck index sits where in the pile, step
 * counts the cards flown, and landedHands counts the finished hands. The calls run in this order:
 * resetDeck, shuffleDeck, setPhase, stackCards, then startMoves. Each later advanceStep comes
 * through the companion, and the stage action built on AwaitHandsStep polls act until the first
 * turn can begin.
 */
package app.game.table

import app.GMain
import app.game.bot.SoundManager
import app.game.table2.TableScene
import app.stage.action.ActionBuilder
import app.stage.action.ActionRunner
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Align

/**
 * Deals a round: the backs are stacked at the table centre, then flown one at a time round the
 * table, starting at the phase seat, until every seat holds six. Each landing runs that seat's
 * task, which advances the deal. Faces wait behind the table under their backs; the player's are
 * turned up, sorted and made tappable once the hand has landed. When every hand is in, the phase
 * seat acts first.
 */
class DealAnimator(val stage: Group, val bots: ArrayList<BoardAnimator>, val botCount: Int, val scene: TableScene) {
    /**
     * Deck indices in stack order: the last one lies on top and is dealt first.
     */
    private var order: List<Int> = CardDeck.getBacks().indices.toList()
    /**
     * step is both the number of cards already dealt and the index n of the next card.
     */
    private var step = 0
    private var landedHands = 0
    private var phase = 0
    private val soundPlayer = SoundManager.getInstance()

    fun resetDeck() {
        CardDeck.reset()
    }

    fun shuffleDeck() {
        // Only order is shuffled. The deck lists keep their order, so the back and face at one
        // index stay paired.
        order = CardDeck.getBacks().indices.shuffled()
    }

    /**
     * Piles the backs on the table centre, each a little above the one before.
     */
    fun stackCards() {
        for ((i, index) in order.withIndex()) {
            val back = CardDeck.getBacks()[index].image!!
            back.clearActions()
            // Each back sits DECK_STEP pixels above the previous one, so with 52 cards the top
            // back is 12.75 above the centre. Backs added later are drawn on top.
            back.setPosition(GMain.screenWidth / 2f, GMain.screenHeight / 2f + i * DECK_STEP, Align.center)
            stage.addActor(back)
        }
    }

    fun startMoves() {
        // Both counters restart so a new deal can reuse this object. The polling action is added
        // before the first card flies.
        step = 0
        landedHands = 0
        stage.addAction(ActionBuilder.custom(AwaitHandsStep(this)))
        advanceStep()
    }

    /**
     * The seat that is dealt first and acts first once the deal ends.
     */
    fun setPhase(seat: Int) {
        phase = seat
    }

    // Lands the card dealt last, then deals the next one, or ends the deal after the last.
    private fun advanceStep() {
        if (step > 0) {
            landCard(step - 1)
        }
        if (step < CARDS_PER_SEAT * botCount) {
            dealCard(step)
            step++
        } else {
            // The undealt rest of the deck leaves the table.
            for (i in 0 until order.size - step) {
                // Dealt cards come from the top end of order, so the first order.size − step
                // entries are the undealt ones. With 52 cards and four seats, 24 are dealt and
                // order[0] to order[27] are hidden.
                HideCardBackTask(order[i]).run()
            }
        }
    }

    /**
     * Seats go round from phase. With phase 2 and four seats, cards 0, 1, 2, 3 and 4 go to seats
     * 2, 3, 0, 1 and 2.
     */
    private fun seatOf(n: Int) = (phase + n) % botCount

    /**
     * n counts down from the top of the pile, so n = 0 is order's last entry.
     */
    private fun backOf(n: Int) = CardDeck.getBacks()[order[order.size - 1 - n]]

    private fun faceOf(n: Int) = CardDeck.getFaces()[order[order.size - 1 - n]]

    // Flies the n-th card from the top of the pile to its place in its seat's fan.
    private fun dealCard(n: Int) {
        val seat = seatOf(n)
        val back = backOf(n).image!!
        val avatar = bots[seat].botAvatar!!
        val cardWidth = back.width * back.scaleX
        val fanStep = cardWidth * FAN
        val avatarX = avatar.x + avatar.width * avatar.scaleX / 2
        val avatarY = avatar.y + avatar.height * avatar.scaleY / 2
        val centreX = GMain.screenWidth / 2f
        // The player's fan is centred on the table; a bot's sits beside its avatar, towards the
        // centre.
        val handX = if (seat == 0) {
            centreX
        } else {
            val side = if (avatarX < centreX) 1 else -1
            // The fan's near edge meets the avatar's edge. With an avatar and a card both 100 wide
            // and fanStep 30, handX lies 175 from the avatar centre. The fan reaches 125 either
            // side of handX, so it ends 50 from that centre.
            avatarX + side * (avatar.width * avatar.scaleX + cardWidth + fanStep * (CARDS_PER_SEAT - 1)) / 2
        }
        // n / botCount is the card's place in its fan, from 0 to 5, and the fan is centred on
        // handX. With fanStep 30, place 2 sits at handX − 15 and place 5 at handX + 75.
        val x = handX + (n / botCount - (CARDS_PER_SEAT - 1) / 2f) * fanStep
        // The player's row sits a card and a half above the avatar, clear of its labels and of
        // the discards of the seats beside it.
        val y = if (seat == 0) avatar.y + avatar.height * avatar.scaleY + back.height * 1.5f else avatarY
        back.toFront()
        soundPlayer.playSound("out_card")
        ActionRunner.runActionThen(
            back,
            Actions.moveToAligned(x, y, Align.center, DEAL_TIME, Interpolation.fastSlow),
            seatTask(seat)
        )
    }

    // Gives the landed card to its seat, its face hidden behind the table at the back's place.
    private fun landCard(n: Int) {
        val bot = bots[seatOf(n)]
        val back = backOf(n)
        val face = faceOf(n)
        // Both lists grow by one per landing, so cardRow must be empty when the deal starts for
        // the check below to fire at six.
        bot.cardRow.add(back)
        bot.listTileCardUp.add(face)
        face.image!!.setPosition(back.image!!.x, back.image!!.y)
        stage.addActor(face.image!!)
        face.image!!.toBack()
        if (bot.cardRow.size == CARDS_PER_SEAT) {
            landHand(bot)
        }
    }

    // The player's faces replace their backs; every face is fitted to its back, the last one
    // then calling moveCard.
    private fun landHand(bot: BoardAnimator) {
        for (i in bot.cardRow.indices) {
            if (bot == bots[0]) {
                bot.listTileCardUp[i].image!!.toFront()
                // The back is found by equality in the deck list and then hidden; bots keep their
                // backs showing.
                HideCardBackTask(CardDeck.getBacks().indexOf(bot.cardRow[i])).run()
            }
            FitFaceToBackTask(this, bot, i, bot.cardRow[i]).run()
        }
    }

    /**
     * The landed hand is sorted and counted. The player's is laid out in its row and made tappable,
     * with the scene told of each tap.
     */
    private fun moveCard(bot: BoardAnimator) {
        // Every hand is sorted: the bots' picks go by a card's place in the hand.
        bot.sortPlayers()
        if (bot == bots[0]) {
            soundPlayer.playSound("sort_card")
            bot.moveCardsIntoPlace()
            for (tile in bot.listTileCardUp) {
                // Cleared first, so a card kept from an earlier round toggles once per tap.
                tile.image!!.clearListeners()
                tile.setHideShowListener(scene)
                tile.addToggleListener()
            }
        }
        landedHands++
    }

    // Waits for every hand; then the phase seat takes the first turn.
    private fun act(delta: Float, actor: Actor): Boolean {
        if (landedHands < botCount) {
            return false
        }
        // Runs only once every hand is counted. The phase seat's turn is set before the hands are
        // classified and the turn state is updated.
        scene.turn = phase
        // The six-card hands are sorted into the instant-win lists once, here.
        scene.rules.classifyBots(bots)
        scene.updateTurnState()
        return true
    }

    // Each seat of each table size has its own task to run when a card lands there.
    private fun seatTask(seat: Int): Runnable = when (botCount) {
        // The list is indexed by seat, so seat must be below the list's size. Counts other than 2
        // to 5 use the six-task list.
        2 -> listOf(DealTaskOne(this), DealTaskTwo(this))
        3 -> listOf(DealTaskThree(this), DealTaskFour(this), DealTaskFive(this))
        4 -> listOf(DealTaskSix(this), DealTaskSeven(this), DealTaskEight(this), DealTaskNine(this))
        5 -> listOf(DealTaskTen(this), DealTaskEleven(this), DealTaskTwelve(this), DealTaskThirteen(this), DealTaskFourteen(this))
        else -> listOf(BoardRedrawTask(this), BoardRefreshTask(this), BoardResetTask(this), BoardSyncTask(this), BoardTickTask(this), BoardUpdateTask(this))
    }[seat]

    companion object {
        const val CARDS_PER_SEAT = 6
        private const val DEAL_TIME = 0.15f
        // A fan's step and the pile's step, as parts of a card's width and in pixels.
        private const val FAN = 0.3f
        private const val DECK_STEP = 0.25f

        fun advanceStep(owner: DealAnimator) {
            owner.advanceStep()
        }

        fun moveCard(board: DealAnimator, bot: BoardAnimator) {
            board.moveCard(bot)
        }

        fun actStatic(board: DealAnimator, delta: Float, actor: Actor): Boolean {
            return board.act(delta, actor)
        }
    }
}
