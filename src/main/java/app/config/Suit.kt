/*
 * Names the four suits; a Card's suit field takes one of these or null.
 */
package app.config

/**
 * A card's suit, in CardDeck's order: spade, club, diamond, heart.
 */
enum class Suit {
    Spade, Club, Diamond, Heart
}
