package app.game.table

/**
 * Hides the image of the card back at the given index.
 */
class CardVisibilityTask(val cardIndex: Int) : Runnable {
    override fun run() {
        // getCards() yields the card_down actors, so cardIndex must be within 0..51 after
        // initDeck.
        CardDeck.getCards()[cardIndex].getImage()!!.setVisible(false)
    }
}
