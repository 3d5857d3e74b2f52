package app.game.table

import app.GMain
import app.config.Suit
import app.config.CardRank
import app.game.cards.core.callback.CardCallback
import app.stage.util.GUI
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.ui.Image

/**
 * holder and type may be null, but BotTypeComparator throws on a null type.
 */
class BotActor(textureAtlas: TextureAtlas, keyRegion: String, val holder: Suit?, val type: CardRank?) :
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
        image.setName(keyRegion)
    }

    fun addToggleListener() {
        image!!.addListener(BotToggleListener(this))
    }

    /**
     * Set this before the first tap, because BotToggleListener dereferences the listener with !!.
     */
    fun setHideShowListener(iHideShowBtn: CardCallback) {
        listener = iHideShowBtn
    }
}

// The Java-style names the table files use for BotActor's properties.
fun BotActor.getImage() = image
fun BotActor.setSelected(selected: Boolean) { isSelected = selected }
fun BotActor.setExpanded(expanded: Boolean) { isExpanded = expanded }
fun BotActor.setListener(listener: CardCallback?) { this.listener = listener }
