/*
 * Holds shared layout numbers, bitmap fonts and money formatting in a companion object. The
 * companion's initializers run in source order: first the layout fields, then the init block that
 * assigns them the same values again, then the font vals, each loaded through AssetLoader when the
 * companion is first initialized. formatShort depends on suffixes, which stays empty until
 * initSuffixes is called.
 */
package app.config

import app.stage.assets.AssetLoader
import java.text.NumberFormat
import java.util.Locale

class GameConfig {
    companion object Companion {
        var smallWidth2 : Float = 70f

        var sideMargin : Int = 35
        var maxOffset : Int = 30
        var minOffset : Int = -130
        var yOffset : Int = -40

        var rowCount : Int = 2
        var rowSpacing : Int = 100
        var colSpacing : Int = 70

        var cardWidth : Int = 220
        var cardHeight : Int = 520

        var cardGap : Int = 440
        var multiplier : Int = 1

        var smallGap : Int = 10
        var bigGap : Int = 1110

        var padding : Int = 120

        const val baseSize : Int = 280

        var wideGap : Int = 350

        var largeSum : Int = 200000
        var millionSum : Int = 1000000

        var billionSum : Int = 1000000

        /**
         * Maps each power of 1000 to its suffix.
         */
        val suffixes = HashMap<Long, String>()

        init {
            smallWidth2 = 70f

            sideMargin = 35
            maxOffset = 30
            minOffset = -130
            yOffset = -40

            rowCount = 2
            rowSpacing = 100
            colSpacing = 70

            cardWidth = 220
            cardHeight = 520

            cardGap = 440
            multiplier = 1

            smallGap = 10

            bigGap = 1110

            padding = 120

            wideGap = 350

            millionSum = 1000000

            largeSum = 200000

            billionSum = 1000000
        }

        val goldFont = AssetLoader.loadFont("gold3.fnt")
        val silverFont = AssetLoader.loadFont("silver3.fnt")

        val botNameFont = AssetLoader.loadFont("font_name_bot.fnt")

        val roundFont = AssetLoader.loadFont("font_round.fnt")
        val sanBoldFont = AssetLoader.loadFont("san_bold.fnt")

        val blackFont = AssetLoader.loadFont("font_black.fnt")
        val redFont = AssetLoader.loadFont("font_red.fnt")

        val nplFont = AssetLoader.loadFont("font_npl.fnt")
        val betFont = AssetLoader.loadFont("font_bet.fnt")

        @JvmStatic
        fun initSuffixes() {
            suffixes[1_000L] = "K"
            suffixes[1_000_000L] = "M"
            suffixes[1_000_000_000L] = "B"
            suffixes[1_000_000_000_000L] = "T"
            suffixes[1_000_000_000_000_000L] = "Qua"
            suffixes[1_000_000_000_000_000_000L] = "Qui"
        }

        fun formatMoney(value: Long) : String {
            // Locale.ITALY groups thousands with dots, so 1234567 becomes "1.234.567".
            return NumberFormat.getInstance(Locale.ITALY).format(value)
        }

        // Shortens a value to its whole part in the matching unit plus that unit's suffix
        fun formatShort(value: Long): String {
            var counter: Long
            var found: Double = 0.0
            var suffix: String = ""

            // At most one key can match, because value / key lies in 1..999 only for disjoint
            // ranges, such as 1000 to 999999 for key 1000, so HashMap iteration order does not
            // change the result.
            for (entry in suffixes.entries) {
                counter = entry.key
                found = (value / counter).toDouble()

                if (found >= 1 && found <= 999) {
                    found = (Math.round(found * 10.0)).toDouble() / 10.0
                    suffix = entry.value
                    break
                }
            }

            // Splitting on the dot drops the ".0" of Double.toString, turning 2.0 and "M" into
            // "2M".
            return found.toString().split(".")[0] + suffix
        }
    }
}
