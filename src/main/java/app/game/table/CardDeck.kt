/*
 * Builds a 52-card deck as two parallel lists, face cards and matching back cards, held in
 * companion state that every caller shares. reset returns all of those cards' images to a default
 * look between uses. initDeck adds each card to both lists at once, so a face and its back share
 * an index. initDeck does not clear the lists, so a second call appends another 52 of each.
 */
package app.game.table

import app.GMain
import app.config.Suit
import app.config.CardRank
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureAtlas

/**
 * Holds the face cards and, at the same indices, a card back for each of them,
 * all created from the game's texture atlas.
 */
class CardDeck {
    companion object {
        /**
         * The atlas is captured once, when the companion initializes, so GMain.textureAtlas must
         * be loaded before CardDeck is first used.
         */
        private var textureAtlas: TextureAtlas = GMain.textureAtlas
        private var faces = ArrayList<Card>()
        private var cardBacks = ArrayList<Card>()

        /**
         * Suits are added in the order spade, club, diamond, heart, with ranks two up to ace, so
         * index = suit * 13 + v. For example, the queen of diamonds is 2 * 13 + 10 = 36.
         */
        @JvmStatic
        fun initDeck() {
            // suit 4 adds no cards
            for (suit in 0..4) {
                when (suit) {
                    0 -> for (v in 0..12) {
                        // The region name is the rank word plus the suit suffix, for example v = 9
                        // gives "jack_spade" with rank Jack. Every back uses "card_down" with null
                        // suit and rank.
                        val faceImage = Card(getTextureAtlas(), rankName(v)!! + "_spade", Suit.Spade, toRank(v))
                        val backImage = Card(getTextureAtlas(), "card_down", null, null)
                        // Faces go into the list getFaces() returns and backs into the one
                        // getBacks() returns. Both lists grow together and share indices.
                        getFaces().add(faceImage)
                        getBacks().add(backImage)
                    }
                    1 -> for (v in 0..12) {
                        val faceImage = Card(getTextureAtlas(), rankName(v)!! + "_club", Suit.Club, toRank(v))
                        val backImage = Card(getTextureAtlas(), "card_down", null, null)
                        getFaces().add(faceImage)
                        getBacks().add(backImage)
                    }
                    2 -> for (v in 0..12) {
                        val faceImage = Card(getTextureAtlas(), rankName(v)!! + "_diamond", Suit.Diamond, toRank(v))
                        val backImage = Card(getTextureAtlas(), "card_down", null, null)
                        getFaces().add(faceImage)
                        getBacks().add(backImage)
                    }
                    3 -> for (v in 0..12) {
                        val faceImage = Card(getTextureAtlas(), rankName(v)!! + "_heart", Suit.Heart, toRank(v))
                        val backImage = Card(getTextureAtlas(), "card_down", null, null)
                        getFaces().add(faceImage)
                        getBacks().add(backImage)
                    }
                }
            }
        }

        fun getBacks(): ArrayList<Card> = cardBacks
        fun getFaces(): ArrayList<Card> = faces
        fun getTextureAtlas(): TextureAtlas = textureAtlas

        /**
         * floor(random * 10) is always 0 to 9, so the else branch is never taken. 65 sits under
         * both 1 and 7, which makes it twice as likely as each other angle.
         */
        fun randomAngle(): Int = when (Math.floor(Math.random() * 10.0).toInt()) {
            0 -> 45
            1 -> 65
            2 -> 90
            3 -> 120
            4 -> 180
            5 -> 30
            6 -> 270
            7 -> 65
            8 -> 20
            9 -> 85
            else -> 0
        }

        /**
         * The +2 offset maps index 0 to Two and 12 to Ace, for example 11 gives 13, which is King.
         * Any other index gives null.
         */
        fun toRank(i: Int): CardRank? = when (i + 2) {
            2 -> CardRank.Two
            3 -> CardRank.Three
            4 -> CardRank.Four
            5 -> CardRank.Five
            6 -> CardRank.Six
            7 -> CardRank.Seven
            8 -> CardRank.Eight
            9 -> CardRank.Nine
            10 -> CardRank.Ten
            11 -> CardRank.Jack
            12 -> CardRank.Queen
            13 -> CardRank.King
            14 -> CardRank.Ace
            else -> null
        }

        /**
         * Uses the same 0 to 12 indexing as toRank. initDeck applies !! to the result and only
         * passes 0 to 12.
         */
        fun rankName(i: Int): String? = when (i) {
            0 -> "two"
            1 -> "three"
            2 -> "four"
            3 -> "five"
            4 -> "six"
            5 -> "seven"
            6 -> "eight"
            7 -> "nine"
            8 -> "ten"
            9 -> "jack"
            10 -> "queen"
            11 -> "king"
            12 -> "ace"
            else -> null
        }

        /**
         * Face cards are detached from their parent, stripped of actions and listener, and reset
         * in color, scale, origin, rotation, selection and expansion. Back cards only get color,
         * visibility and scale. Every getImage() is dereferenced with !!, so a card without an
         * image throws here.
         */
        fun reset() {
            // Iterates the face list and indexes getBacks() with the same i, relying on equal
            // lengths.
            for (i in 0 until getFaces().size) {
                getFaces()[i].getImage()!!.clearActions()
                getFaces()[i].getImage()!!.remove()
                getFaces()[i].setListener(null)
                getFaces()[i].getImage()!!.setColor(Color.WHITE)
                getFaces()[i].getImage()!!.setScale(0.5f)
                getFaces()[i].getImage()!!.setOrigin(1)
                getFaces()[i].getImage()!!.setRotation(0f)
                getFaces()[i].setSelected(false)
                getFaces()[i].setExpanded(false)

                getBacks()[i].getImage()!!.setColor(Color.WHITE)
                getBacks()[i].getImage()!!.setVisible(true)
                getBacks()[i].getImage()!!.setScale(0.5f)
            }
        }
    }
}
