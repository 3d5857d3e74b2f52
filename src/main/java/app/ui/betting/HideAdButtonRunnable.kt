package app.ui.betting

class HideAdButtonRunnable(val owner: ShowAdButtonRunnable) : Runnable {
    override fun run() {
        // Removes giftBg after giftGroup's closing scale, as the rewarded path does.
        owner.owner.screen.giftBg.remove()
    }
}
