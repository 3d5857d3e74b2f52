/*
 * Wraps one atlas region image for a playing card, with its suit and rank and two flags.
 * isExpanded is toggled by tap and highlight code, and isSelected is the other flag. Taps reach
 * the CardCallback set through setHideShowListener.
 */
package app.game.table

import app.GMain
import app.config.Suit
import app.config.CardRank
import app.game.cards.core.callback.CardCallback
import app.stage.util.GUI
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.ui.Image

/**
 * suit and rank may be null, but BotTypeComparator throws on a null rank.
 */
class Card(textureAtlas: TextureAtlas, keyRegion: String, val suit: Suit?, val rank: CardRank?) :
    Image() {
    var isSelected = false
    val image = GUI.createImage(textureAtlas, keyRegion)
    var listener: CardCallback? = null
    var isExpanded = false
    val card get() = image
    val selected get() = isSelected

    init {
        // 1 = center alignment
        image!!.setPosition((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat(), 1)
        image.setOrigin(1)
        // The region key becomes the image's name, which TableView searches for a suit word.
        image.setName(keyRegion)
    }

    fun addToggleListener() {
        // Each call adds another listener, and every one of them moves the image on a tap, so
        // callers clear listeners first.
        image!!.addListener(CardTapListener(this))
    }

    /**
     * Set this before the first tap, because CardTapListener dereferences the listener with !!.
     */
    fun setHideShowListener(iHideShowBtn: CardCallback) {
        listener = iHideShowBtn
    }
}

// The Java-style names the table files use for Card's properties.
fun Card.getImage() = image
fun Card.setSelected(selected: Boolean) { isSelected = selected }
fun Card.setExpanded(expanded: Boolean) { isExpanded = expanded }
fun Card.setListener(listener: CardCallback?) { this.listener = listener }
