package app.game.table

import app.GMain
import app.config.GameConfig
import app.stage.action.Actions
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.b.d_2

class BoardAnimator : d_2() {

    @JvmField
    var cardRow: ArrayList<BotActor>? = null
    @JvmField
    var discardRow: ArrayList<BotActor>? = null
    @JvmField
    var listTileCardUp: ArrayList<BotActor>? = ArrayList()

    /**
     * Requires tileTrash.image non-null, and for fromRow 0 a non-null discardRow and non-empty
     * cardRow. A fromRow outside 0..5 animates nothing.
     */
    fun animateTrash(fromRow: Int, toRow: Int, tileTrash: BotActor) {
        if (tileTrash.image!!.z() != null) {
            tileTrash.image!!.v()
        }
        tileTrash.image!!.d(0.5f, 0.5f)
        tileTrash.image!!.d(1000)
        when (fromRow) {
            0 -> {
                moveCardsIntoPlace()
                // Lays the discard row out again, centred under the card row
                var posX: Float = (GMain.screenWidth / 2 - 50).toFloat()
                // size / 2 is integer division, so the row start moves left by whole slots: 5
                // tiles and 4 tiles both shift it 2 slots from the base x.
                posX -= (discardRow!!.size) / 2 * GameConfig.initSuffixes()
                for (i in discardRow!!.indices) {
                    // Only the trashed tile is also scaled to 0.6; the others just slide to their
                    // new slot.
                    if (discardRow!![i] == tileTrash) {
                        Actions.runActionsThen(
                            tileTrash.image!!,
                            null,
                            arrayOf<c.a.a.i.a.a_2>(
                                a_2.c(0.6f, 0.6f, 0.25f, r.a),
                                a_2.b(
                                    posX + i * GameConfig.initSuffixes(),
                                    cardRow!![0].image!!.L() + GameConfig.maxOffset,
                                    0.25f,
                                    r.j
                                )
                            )
                        )
                    } else {
                        Actions.runActionsThen(
                            discardRow!![i].image!!,
                            a_2.b(
                                posX + i * GameConfig.initSuffixes(),
                                cardRow!![0].image!!.L() + GameConfig.maxOffset,
                                0.25f,
                                r.j
                            ),
                            null
                        )
                    }
                }
            }
            1 -> if (toRow == 2) {
                discardTile(tileTrash)
            } else {
                collectTile(tileTrash)
            }
            // From row 2, any toRow except 3 or 4 collects the tile.
            2 -> when (toRow) {
                3 -> animateRemoval(tileTrash)
                4 -> discardTile(tileTrash)
                else -> collectTile(tileTrash)
            }
            3 -> if (toRow == 4 || toRow == 5) {
                animateRemoval(tileTrash)
            } else {

                discardTile(tileTrash)
            }
            // Rows 4 and 5 always end in removal, whatever toRow is.
            4, 5 -> animateRemoval(tileTrash)
        }
    }

    // Moves both face-up cards to the screen centre just above the card row
    fun liftCardsUp(tile: BotActor) {
        tile.image!!.d(1000)
        tile.setSelected(true)
        // Needs at least two entries in listTileCardUp; both get the same target, so they end
        // stacked on one spot.
        listTileCardUp!![0].image!!.v()
        listTileCardUp!![1].image!!.v()
        with(listTileCardUp!![0].image!!) {
            Actions.runActionsThen(
                this, null,
                arrayOf<c.a.a.i.a.a_2>(
                    a_2.b(
                        GMain.screenWidth / 2 - tile.image!!.J() / 2f,
                        cardRow!![0].image!!.L() - 30,
                        0.15f,
                        r.j
                    ),
                    a_2.c(1f, 1f, 0.15f, r.j)
                )
            )
        }
        with(listTileCardUp!![1].image!!) {
            Actions.runActionsThen(
                this, null,
                arrayOf<c.a.a.i.a.a_2>(
                    a_2.b(
                        GMain.screenWidth / 2 - tile.image!!.J() / 2f,
                        cardRow!![0].image!!.L() - 30,
                        0.15f,
                        r.j
                    ),
                    a_2.c(1f, 1f, 0.15f, r.j)
                )
            )
        }
    }

}
