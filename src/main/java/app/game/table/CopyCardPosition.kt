/*
 * Snaps the hand card at index onto the position of the face-up tile card at that same index.
 */
package app.game.table

class CopyCardPosition(private val screen: BoardAnimator, private val index: Int): Runnable {

    override fun run() {
        try {
            val sourceImage = screen.hand!![index].image!!
            sourceImage.setPosition(screen.listTileCardUp!![index].image!!.x,
                screen.listTileCardUp!![index].image!!.y)
        }catch (exception: Exception){
            // errors are ignored
        }
    }
}
