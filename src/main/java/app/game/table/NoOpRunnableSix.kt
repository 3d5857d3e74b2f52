/*
 * Singleton Runnable whose run method does nothing when it is called.
 */
package app.game.table

object NoOpRunnableSix : Runnable {
    override fun run() {

    }
}
