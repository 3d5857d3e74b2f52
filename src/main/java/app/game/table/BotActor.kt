package app.game.table

import app.GMain
import app.game.cards.core.callback.CardCallback
import app.config.BotOwner
import app.config.CardRank
import app.stage.util.ImageUtil as ButtonFactory
import c.a.a.*
import c.a.a.i.a.b.d_2
import com.badlogic.gdx.graphics.g2d.TextureAtlas

/**
 * holder and type may be null, but BotTypeComparator throws on a null type.
 */
class BotActor(textureAtlas: TextureAtlas, keyRegion: String, val holder: BotOwner?, val type: CardRank?) :
    d_2() {
    var isSelected = false
    val image = ButtonFactory.create(textureAtlas, keyRegion)
    var listener: CardCallback? = null
    var isExpanded = false
    val card get() = image
    val selected get() = isSelected

    init {
        // 1 = center alignment
        image!!.a((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat(), 1)
        image.c(1)
        image.a(keyRegion)
    }

    fun addToggleListener() {
        image!!.b(BotToggleListener(this))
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
