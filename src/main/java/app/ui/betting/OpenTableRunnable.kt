/*
 * Last step of starting a game. It passes timeout and the round count captured at tap time to
 * listener.onSeek, and does nothing if there is no listener.
 */
package app.ui.betting

class OpenTableRunnable(val owner: StartGameRunnable) : Runnable {
    override fun run() {
        // roundText must parse as an Int, because toInt throws NumberFormatException otherwise.
        owner.owner.screen.listener?.onSeek(owner.owner.screen.timeout, owner.roundText.toInt())
    }
}
