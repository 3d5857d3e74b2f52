package app.game.table

/**
 * Runs after the scale-down ends; opponents needs at least two entries.
 */
class SelectionHighlighter(private val context: CardScaleDown) : Runnable {
    override fun run() {
        // Shrink the opponent that is not the picked bot
        if (context.screen.opponents!![0] != context.bot) {
            context.screen.opponents!![0].image!!.setScale(0.7f)
        } else {
            context.screen.opponents!![1].image!!.setScale(0.7f)
        }
        context.screen.hand!![1].image!!.remove()
    }
}
