/*
 * Holds a DealAnimator and passes it to DealAnimator.advanceStep whenever run.
 */
package app.game.table

class BoardUpdateTask(private val board: DealAnimator) : Runnable {
    override fun run() {
        DealAnimator.advanceStep(board)
    }
}
