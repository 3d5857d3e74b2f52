package app.game.bot

import app.GMain
import app.ui.betting.BettingStage
import app.game.table.BoardAnimator
import app.game.table.BotActor
import app.stage.action.ActionRunner
import c.a.a.*
import c.a.a.e.b_2
import c.a.a.g.r
import c.a.a.i.a.a.a_2
import c.a.a.i.a.b.d_2
import c.a.a.i.a.b.g
import com.badlogic.gdx.scenes.scene2d.ui.Label
import c.a.a.i.a.e_2
import c.a.a.i.a.j

class BotTileController {
    // Variable to track whether it's the player's turn
    private var myTurn = false

    // Function to get the current value of myTurn
    var isMyTurn: Boolean get() {
        return myTurn
    }

    // Function to set myTurn to a specified value
        set(value) {
        this.myTurn = value
    }

    // Shows both buttons in a disabled state
    fun showDrawButtons(btnThiep: d_2, btnDanh: d_2) {
        btnThiep.d(1000)
        btnDanh.d(1000)

        btnThiep.c(true)  // Make buttons visible
        btnDanh.c(true)

        btnThiep.a(b_2.c_4)  // Update button colors
        btnDanh.a(b_2.c_4)

        btnThiep.a(j.disabled)  // Disable buttons
        btnDanh.a(j.disabled)

        // Both fades are reset every time buttons are shown, so callers need not do it.
        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Shows both buttons in a disabled state
    fun showEatButtons(btnTrung: d_2, btnCup: d_2) {
        btnTrung.d(1000)
        btnCup.d(1000)

        btnTrung.c(true)  // Make buttons visible
        btnCup.c(true)

        btnTrung.a(b_2.c_4)  // Update button colors
        btnCup.a(b_2.c_4)

        btnTrung.a(j.disabled)  // Disable buttons
        btnCup.a(j.disabled)

        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Hides both buttons and disables them
    fun hideTrungCupButtons(btnTrung: d_2, btnCup: d_2) {
        btnTrung.c(false)  // Hide buttons
        btnCup.c(false)

        btnTrung.a(j.disabled)  // Disable buttons
        btnCup.a(j.disabled)
    }

    // Hides both buttons and disables them
    fun registerDrawButtons(btnThiep: d_2, btnDanh: d_2) {
        btnThiep.c(false)  // Hide buttons
        btnDanh.c(false)

        btnThiep.a(j.disabled)  // Disable buttons
        btnDanh.a(j.disabled)
    }

    /**
     * Counterpart of disableButton, passing b_2.a and j.enabled in the same order.
     */
    fun enableButton(btn: d_2){
        btn.a(b_2.a)
        btn.a(j.enabled)
    }

    /**
     * Single-button form of showTrungCupButtons. It calls c(true) before d(1000), while the pair
     * versions call d(1000) first.
     */
    fun showTrungButton(btnTrung: d_2) {
        btnTrung.c(true)
        btnTrung.a(b_2.c_4)
        btnTrung.d(1000)

        btnTrung.a(j.disabled)

        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Function to reset the colors of the discarded tiles of all inactive bots
    fun startTrungRound(bots: List<BoardAnimator>) {
        for (bot in bots) {
            // Only inactive bots are recoloured. Active ones keep their current tile colours.
            if (bot.isActive) {
                // Continue to the next bot without performing any actions
                continue
            }

            // Change all tiles' colors
            bot.discards!!.forEach { tile ->
                tile.card!!.a(b_2.c_4)
            }
        }
    }

    // Reusable function to disable buttons with consistent color and state
    fun disableButton(btn: d_2) {
        btn.a(b_2.c_4)  // Set the color
        btn.a(j.disabled)  // Disable the button
    }


    // Function to update bot status buttons/visibility based on their active status
    fun markTrungBots(bots: List<BoardAnimator>) {
        // Iterate over the list of bots to update their buttons/visibility
        for (bot in bots) {
            if (bot.isActive) {
                // Show the speech bubble of an active bot
                bot.speechBubble!!.d(1000)
                bot.speechBubble!!.c(true)

                // Change the colors of the bot's tiles
                bot.hand!!.forEach { tile ->
                    tile.card!!.a(b_2.d)
                }
                bot.discards!!.forEach { tile ->
                    tile.card!!.a(b_2.d)
                }
            }
        }

        // The first bot also gets its raised tiles updated
        if (bots[0].isActive) {
            bots[0].speechBubble!!.d(1000)
            bots[0].speechBubble!!.c(true)

            // Update the tiles and change their colors
            bots[0].discards!!.forEach { tile ->
                tile.card!!.a(b_2.d)
            }
            // v() is called on each raised tile before its colour is changed.
            bots[0].listTileCardUp!!.forEach { tile ->
                tile.card!!.v()
                tile.card!!.a(b_2.d)  // Update the tile color
            }
        }
    }

    fun placeTile(bot: BoardAnimator, tile: BotActor, z: Boolean) {
        when {
            // The first suit whose name is contained in A() wins. If none matches, no label is set
            // or shown. Spade and club use turnIndicator, while diamond and heart use statusLabel.
            tile.card!!.A().contains("spade") -> {
                bot.turnIndicator!!.a("TRƯNG BÍCH")
                // Every branch anchors to the first raised tile, so listTileCardUp must be
                // non-empty.
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("club") -> {
                bot.turnIndicator!!.a("TRƯNG CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("diamond") -> {
                bot.statusLabel!!.a("TRƯNG RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("heart") -> {
                bot.statusLabel!!.a("TRƯNG CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    fun revealTile(bot: BoardAnimator, tile: BotActor, z: Boolean) {
        // Both labels are hidden first because only one of them is set again below. Otherwise a
        // label from an earlier suit stays on screen.
        bot.turnIndicator!!.c(false)
        bot.statusLabel!!.c(false)

        when {
            tile.card!!.A().contains("spade") -> {
                bot.turnIndicator!!.a("XỔ BÍCH")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("club") -> {
                bot.turnIndicator!!.a("XỔ CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("diamond") -> {
                bot.statusLabel!!.a("XỔ RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("heart") -> {
                bot.statusLabel!!.a("XỔ CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    // Function to play intro animation
    fun playIntroAnimation(stage: e_2, botStage: e_2, bot: BoardAnimator,
                           playerView: PlayerActor, playerBg: PlayerActor, imgBtn: d_2) {
        stage.b(botStage)  // Add the bot layer to the stage
        // Integer division drops the odd pixel, so 1281 / 2 gives 640.
        botStage.c((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        playerBg.placeAt((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Continue after a delay of 0.9
        ActionRunner.runAfterDelay(stage, 0.9f, BotIntroAltRunnable(playerView, stage, botStage, bot, imgBtn))
    }

    // Function to raise selected tiles and lower the unselected ones
    fun highlightTile(tiles: List<BotActor>, tileUp: BotActor) {
        // Lower the tiles that are currently raised
        for (tile in tiles) {
            // Flags are cleared before tileUp is set, so tileUp still ends expanded even if it is
            // also in tiles and was raised. The 40 and -40 offsets mirror each other over the same
            // 0.25.
            if (tile.isExpanded) {
                tile.isExpanded = false
                ActionRunner.runActionThen(tile.card!!, a_2.a(0f, 40f, 0.25f, r.j), null)
            }
        }
        // Raise the selected tile
        tileUp.isExpanded = true
        ActionRunner.runActionThen(tileUp.card!!, a_2.a(0f, -40f, 0.25f, r.j), null)
    }

    fun placeWinningTile(bot: BoardAnimator, tile: BotActor, z: Boolean) {
        when {
            tile.card!!.A().contains("spade") -> {
                bot.turnIndicator!!.a("CÚP BÍCH")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("club") -> {
                bot.turnIndicator!!.a("CÚP CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("diamond") -> {
                bot.statusLabel!!.a("CÚP RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.A().contains("heart") -> {
                bot.statusLabel!!.a("CÚP CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    // Shows the label next to the given tile; the 'z' flag selects the offset
    private fun positionLabelAboveTile(label: g, tile: BotActor, z: Boolean) {
        // c(true) runs last, after the label is positioned.
        with(label) {
            d(1000)
            j(0.6f)
            c(1)
            if (z) {
                // With z, 20 is taken from K() and 50 from L() + y(). Without z, 30 and 10 are
                // taken instead.
                c(tile.card!!.K() - 20, tile.card!!.L() + tile.card!!.y() - 50)
            } else {
                c(tile.card!!.K() - 30, tile.card!!.L() + tile.card!!.y() - 10)
            }
            c(true)
        }
    }

    // Function to play outro animation
    fun showInstantWin(stage: e_2, botStage: e_2, bot: BoardAnimator,
                           playerView: PlayerActor, playerBg: PlayerActor, imgBtn: d_2) {
        stage.b(botStage)  // Add the bot layer to the stage
        botStage.c((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        playerBg.placeAt((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Continue after a delay of 0.9
        ActionRunner.runAfterDelay(stage, 0.9f, BotIntroRunnable(playerView, stage, botStage, bot, imgBtn))
    }

    // Shows the effect at the given position and continues after a delay
    fun playEffectAt(stage: e_2, effectView: PlayerActor, x: Float, y: Float) {
        // Set the position of the effect view
        effectView.placeAt(x, y)

        // Set the scale to 1.5x
        effectView.setEffectScale(1.5f)

        // Run the SpawnRunnable after a delay of 1
        ActionRunner.runAfterDelay(stage, 1f, SpawnRunnable(this, effectView, stage))
    }

    // Function to show the round label with animation
    fun showRoundLabel(stage: e_2, roundNumber: Int, label: Label, newRound: PlayerActor,
                              onComplete: Runnable?) {
        label.c(true)
        label.d(1000)
        label.a("VÁN $roundNumber")
        // The label starts at x = -100, left of the screen edge, at half the screen height.
        label.c((-100).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Integer halves are taken before conversion. For example, 1280 x 720 gives a target of
        // (590.0, 280.0). The "* 1" does not change the value.
        val moveAction = a_2.b((GMain.screenWidth / 2 * 1).toFloat() - 50, (GMain.screenHeight / 2 * 1).toFloat() - 80, 1.5f, r.j)

        ActionRunner.runActionThen(label, moveAction,
            LaserShowRunnable(label, newRound, onComplete, stage)
        )
    }

    companion object {
        /**
         * Created eagerly, so every caller shares one myTurn flag.
         */
        private val instance = BotTileController()  // Singleton instance

        @JvmStatic
        fun getInstance(): BotTileController {
            return instance
        }
    }
}
