/*
 * A Runnable that, when run, passes its owner to DealAnimator.advanceStep.
 */
package app.game.table

class DealTaskThree(val owner: DealAnimator) : Runnable {
    override fun run() { DealAnimator.advanceStep(owner) }
}
