/*
 * Replaces the current scene with a new home screen when run.
 */
package app.game.table2

class GoHomeRunnable(val owner: OutGameClickListener) : Runnable {
    override fun run() {
        // Leaves the table for a new HomeScreen after a won round.
        owner.screen.setScreen(HomeScreen())
    }
}
