package app.game.table

object BotTypeComparator : Comparator<BotActor> {
    override fun compare(first: BotActor, second: BotActor): Int {
        // Sorts by rank ordinal; a null type throws NullPointerException.
        return first.type!!.ordinal - second.type!!.ordinal
    }
}
