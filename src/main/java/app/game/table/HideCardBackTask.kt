/*
 * A Runnable wrapper, so hiding a back can be passed around as a task or run at once.
 */
package app.game.table

/**
 * Hides the image of the card back at the given index.
 */
class HideCardBackTask(val cardIndex: Int) : Runnable {
    override fun run() {
        // getBacks() yields the card_down actors, so cardIndex must be within 0..51 after
        // initDeck.
        CardDeck.getBacks()[cardIndex].getImage()!!.setVisible(false)
    }
}
