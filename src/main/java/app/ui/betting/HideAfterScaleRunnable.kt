/*
 * Re-enables auto spin on the owner's screen, removes its bgAlpha actor and hides its rootGroup.
 */
package app.ui.betting

class HideAfterScaleRunnable(val owner: CloseBettingListener) : Runnable {
    override fun run() {
        owner.screen.autoSpinAllowed = true
        owner.screen.bgAlpha.remove()
        owner.screen.rootGroup.isVisible = false
    }
}
