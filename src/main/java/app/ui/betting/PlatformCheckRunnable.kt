package app.ui.betting

import com.badlogic.gdx.scenes.scene2d.Touchable
import app.GMain

class PlatformCheckRunnable(val owner: ClaimButtonListener) : Runnable {
    override fun run() {
        // Only ask the platform when it is available
        if (GMain.platform.isAvailable())
            GMain.platform.request(PurchaseConfirmCallback(this))
        // Re-enabled whether or not the platform was asked, so the claim button is not left
        // locked.
        BettingStage.getStartYes(owner.screen)!!.setTouchable(Touchable.enabled)
    }
}
