package app.game.table

import app.game.GMain
import app.game.common.stage.action.ActionRunner
import app.game.play.board.config.BoardConfig
import com.badlogic.gdx.math.Interpolation
import app.stage.action.Actions.moveTo
import app.stage.action.Actions.rotateBy
import app.stage.action.Actions.scaleTo
import java.util.ArrayList

// Animates the discard row, the card row and the two face-up tiles on the board.
class BoardAnimator : c.a.a.i.a.b.d_2() {

    @JvmField
    var listTileCardUp: ArrayList<BotActor>? = ArrayList()
    @JvmField
    var cardRow: ArrayList<BotActor>? = ArrayList()
    @JvmField
    var discardRow: ArrayList<BotActor>? = ArrayList()


    fun discardTile(tile: BotActor){
        try {
            // Each tile shifts the row's start left by one slot. For example, with a screen width
            // of 800, 3 tiles and smallWidth2 of 40, the start is 400 - 120 = 280, so the slots
            // are at 280, 320 and 360.
            val centerX = (GMain.screenWidth/2) - (discardRow!!.size * BoardConfig.smallWidth2)
            for (i in discardRow!!.indices){
                // Only the given tile shrinks to 0.6. The others just slide to their new slots at
                // the same 0.25s pace, so they all arrive together.
                if(discardRow!![i]==tile){
                    ActionRunner.runActionsThen(
                        tile.image!!,
                        null,
                        scaleTo(.6f,.6f,.25f, Interpolation.linear),
                        moveTo(
                            centerX + i * BoardConfig.smallWidth2, cardRow!![0].image!!.y + BoardConfig.BOT3_Y,
                            .25f,
                            Interpolation.fastSlow
                        )
                    )
                }
                else{
                    ActionRunner.runActionThen(
                        discardRow!![i].image!!,
                        moveTo(
                            centerX + i * BoardConfig.smallWidth2, cardRow!![0].image!!.y + BoardConfig.BOT3_Y,
                            .25f,
                            Interpolation.fastSlow
                        ),
                        null
                    )
                }
            }
        }catch (e:Exception){}
    }

    /**
     * This method has no try block. It needs at least two entries with images in both cardRow and
     * listTileCardUp, or it throws.
     */
    fun animateSeat(name:String){
        cardRow!![0].image!!.O()
        cardRow!![1].image!!.O()
        listTileCardUp!![0].image!!.d(1000)
        listTileCardUp!![1].image!!.d(1000)

        // Only the exact name "player" fans the tiles out. Any other name, including empty, scales
        // and tilts them instead.
        if (name=="player"){

            listTileCardUp!![0].image!!.b(listTileCardUp!![0].image!!.J()/2,listTileCardUp!![0].image!!.y())
            listTileCardUp!![1].image!!.b(listTileCardUp!![1].image!!.J()/2,listTileCardUp!![1].image!!.y())



            ActionRunner.playActionsThen(
                listTileCardUp!![0].image!!,
                null,
                moveTo((GMain.screenWidth/2) - listTileCardUp!![0].image!!.J()/2,
                    listTileCardUp!![0].image!!.y-30,
                    .15f,Interpolation.fastSlow),
                rotateBy(-15f, .5f, Interpolation.swingOut)
            )

            // Its target y comes from tile 0, so both tiles end at the same height, tilted 15
            // degrees apart in mirror directions.
            ActionRunner.playActionsThen(
                listTileCardUp!![1].image!!,
                null,
                moveTo((GMain.screenWidth/2) - listTileCardUp!![1].image!!.J()/2,
                    listTileCardUp!![0].image!!.y-30,
                    .15f,Interpolation.fastSlow),
                rotateBy(15f, .5f, Interpolation.swingOut)
            )
        } else {
            ActionRunner.runActionThen(
                listTileCardUp!![0].image!!,
                scaleTo(.8f,.8f, .15f, Interpolation.fastSlow),
                TiltFirstCardLeft(this)
            )

            ActionRunner.runActionThen(
                listTileCardUp!![1].image!!,
                scaleTo(.8f,.8f, .15f, Interpolation.fastSlow),
                TiltSecondCardRight(this)
            )
        }

    }

    fun collectTile(tile:BotActor){
        try {
            // For example, with 4 tiles and smallWidth2 of 40, the last slot lands at rowCount +
            // K() - 40.
            val centerX = discardRow!![discardRow!!.size - 1].image!!.K() - discardRow!!.size * BoardConfig.smallWidth2
            for (i in discardRow!!.indices){
                if(discardRow!![i]==tile){
                    ActionRunner.runActionsThen(
                        tile.image!!,
                        null,
                        scaleTo(.6f,.6f,.25f,Interpolation.linear),
                        moveTo(
                            BoardConfig.rowCount + centerX + i * BoardConfig.smallWidth2, cardRow!![0].image!!.y + BoardConfig.BOT12_Y,
                            .25f,
                            Interpolation.fastSlow
                        )
                    )
                }
                else{
                    ActionRunner.runActionThen(
                        discardRow!![i].image!!,
                        moveTo(
                            BoardConfig.rowCount + centerX + i * BoardConfig.smallWidth2, cardRow!![0].image!!.y + BoardConfig.BOT12_Y,
                            .25f,
                            Interpolation.fastSlow
                        ),
                        null
                    )
                }
            }
        }catch (e:Exception){}
    }

}
