package app.game.table

object BotTypeComparator : Comparator<Card> {
    override fun compare(first: Card, second: Card): Int {
        // Sorts by rank ordinal; a null rank throws NullPointerException.
        return first.rank!!.ordinal - second.rank!!.ordinal
    }
}
