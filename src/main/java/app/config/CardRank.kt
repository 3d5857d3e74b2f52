/*
 * Declares card ranks whose ordinals run from Poker1 upward to Ace.
 */
package app.config

enum class CardRank {
    Poker1, Poker2, Two, Three, Four,
    Five, Six, Seven, Eight,
    Nine, Ten, Jack, Queen, King,
    Ace
}
