/*
 * Drives the table's on-screen cues. It recolours action buttons and shows, hides or disables
 * them, greys tiles and shows speech bubbles for active seats, and writes suit call labels over a
 * seat's first raised card. It also starts timed intro, effect and round-label sequences that hand
 * over to runnables after a delay or a move. Its only state is the turn flag, and one shared
 * instance serves every caller. Buttons and labels belong to the caller; this class only changes
 * their look, position and touchability.
 */
package app.game.bot

import app.GMain
import app.game.table.BoardAnimator
import app.game.table.Card
import app.stage.action.ActionRunner
import app.ui.betting.BettingStage
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label

/**
 * Holds no card data of its own. Every method works on the buttons, bots, cards and groups it is
 * given.
 */
class TableView {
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
    fun showDrawButtons(btnThiep: Image, btnDanh: Image) {
        // A Z index of 1000 is beyond any child count, so libGDX puts each button last in its
        // parent, drawn over its siblings.
        btnThiep.setZIndex(1000)
        btnDanh.setZIndex(1000)

        btnThiep.setVisible(true)  // Make buttons visible
        btnDanh.setVisible(true)

        // The buttons show grey and cannot be touched; enableButton turns each one back to white
        // and tappable.
        btnThiep.setColor(Color.GRAY)  // Update button colors
        btnDanh.setColor(Color.GRAY)

        btnThiep.setTouchable(Touchable.disabled)  // Disable buttons
        btnDanh.setTouchable(Touchable.disabled)

        // Both fades are reset every time buttons are shown, so callers need not do it.
        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Shows both buttons in a disabled state
    fun showEatButtons(btnTrung: Image, btnCup: Image) {
        // Same steps as showDrawButtons, including the two fade resets.
        btnTrung.setZIndex(1000)
        btnCup.setZIndex(1000)

        btnTrung.setVisible(true)  // Make buttons visible
        btnCup.setVisible(true)

        btnTrung.setColor(Color.GRAY)  // Update button colors
        btnCup.setColor(Color.GRAY)

        btnTrung.setTouchable(Touchable.disabled)  // Disable buttons
        btnCup.setTouchable(Touchable.disabled)

        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Hides both buttons and disables them
    fun hideTrungCupButtons(btnTrung: Image, btnCup: Image) {
        // Colour is left alone, so each button keeps its tint until it is shown again, which greys
        // it.
        btnTrung.setVisible(false)  // Hide buttons
        btnCup.setVisible(false)

        btnTrung.setTouchable(Touchable.disabled)  // Disable buttons
        btnCup.setTouchable(Touchable.disabled)
    }

    // Hides both buttons and disables them
    fun registerDrawButtons(btnThiep: Image, btnDanh: Image) {
        // Same steps as hideTrungCupButtons, applied to the other pair.
        btnThiep.setVisible(false)  // Hide buttons
        btnDanh.setVisible(false)

        btnThiep.setTouchable(Touchable.disabled)  // Disable buttons
        btnDanh.setTouchable(Touchable.disabled)
    }

    /**
     * Counterpart of disableButton, passing Color.WHITE and Touchable.enabled in the same order.
     */
    fun enableButton(btn: Image){
        // A white tint draws the texture in its own colours, while grey darkens it.
        btn.setColor(Color.WHITE)
        btn.setTouchable(Touchable.enabled)
    }

    /**
     * Single-button form of showEatButtons. It calls setVisible(true) before setZIndex(1000), while
     * the pair versions call setZIndex(1000) first.
     */
    fun showTrungButton(btnTrung: Image) {
        btnTrung.setVisible(true)
        btnTrung.setColor(Color.GRAY)
        btnTrung.setZIndex(1000)

        btnTrung.setTouchable(Touchable.disabled)

        BettingStage.getInstance().resetSettingFade()
        BettingStage.getInstance().resetOutgameFade()
    }

    // Function to reset the colors of the discarded tiles of all inactive bots
    fun startTrungRound(bots: List<BoardAnimator>) {
        // Only discards are greyed and hands keep their colour. markTrungBots uses the darker
        // shade for active seats.
        for (bot in bots) {
            // Only inactive bots are recoloured. Active ones keep their current tile colours.
            if (bot.isActive) {
                // Continue to the next bot without performing any actions
                continue
            }

            // Change all tiles' colors
            bot.discards!!.forEach { tile ->
                tile.card!!.setColor(Color.GRAY)
            }
        }
    }

    // Reusable function to disable buttons with consistent color and state
    fun disableButton(btn: Image) {
        // Any caller disabling a single button gets the same grey, untouchable state that the pair
        // methods set.
        btn.setColor(Color.GRAY)  // Set the color
        btn.setTouchable(Touchable.disabled)  // Disable the button
    }


    // Function to update bot status buttons/visibility based on their active status
    fun markTrungBots(bots: List<BoardAnimator>) {
        // Iterate over the list of bots to update their buttons/visibility
        for (bot in bots) {
            // Each active seat has its bubble brought to the top and shown, and every card in its
            // hand and discards darkened.
            if (bot.isActive) {
                // Show the speech bubble of an active bot
                bot.speechBubble!!.setZIndex(1000)
                bot.speechBubble!!.setVisible(true)

                // Change the colors of the bot's tiles
                bot.hand!!.forEach { tile ->
                    tile.card!!.setColor(Color.DARK_GRAY)
                }
                bot.discards!!.forEach { tile ->
                    tile.card!!.setColor(Color.DARK_GRAY)
                }
            }
        }

        // The first bot also gets its raised tiles updated
        if (bots[0].isActive) {
            // bots[0] is read even after the loop, so bots must not be empty. For this seat the
            // bubble and discards are set again, and its raised cards also stop reacting to taps,
            // because clearListeners removes the tap listener along with any other listener.
            bots[0].speechBubble!!.setZIndex(1000)
            bots[0].speechBubble!!.setVisible(true)

            // Update the tiles and change their colors
            bots[0].discards!!.forEach { tile ->
                tile.card!!.setColor(Color.DARK_GRAY)
            }
            // clearListeners() is called on each raised tile before its colour is changed.
            bots[0].listTileCardUp!!.forEach { tile ->
                tile.card!!.clearListeners()
                tile.card!!.setColor(Color.DARK_GRAY)  // Update the tile color
            }
        }
    }

    /**
     * z only picks the label offset in positionLabelAboveTile. Unlike revealTile, neither label is
     * hidden first, so a label set by an earlier call stays as it was.
     */
    fun placeTile(bot: BoardAnimator, tile: Card, z: Boolean) {
        when {
            // The first suit whose name is contained in getName() wins. If none matches, no label is set
            // or shown. Spade and club use turnIndicator, while diamond and heart use statusLabel.
            tile.card!!.getName().contains("spade") -> {
                // The suit is found in the card image's name, which Card sets to its atlas region
                // key.
                bot.turnIndicator!!.setText("TRƯNG BÍCH")
                // Every branch anchors to the first raised tile, so listTileCardUp must be
                // non-empty.
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("club") -> {
                bot.turnIndicator!!.setText("TRƯNG CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("diamond") -> {
                bot.statusLabel!!.setText("TRƯNG RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("heart") -> {
                bot.statusLabel!!.setText("TRƯNG CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    fun revealTile(bot: BoardAnimator, tile: Card, z: Boolean) {
        // Both labels are hidden first because only one of them is set again below. Otherwise a
        // label from an earlier suit stays on screen.
        bot.turnIndicator!!.setVisible(false)
        bot.statusLabel!!.setVisible(false)

        when {
            tile.card!!.getName().contains("spade") -> {
                bot.turnIndicator!!.setText("XỔ BÍCH")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("club") -> {
                bot.turnIndicator!!.setText("XỔ CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("diamond") -> {
                bot.statusLabel!!.setText("XỔ RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("heart") -> {
                bot.statusLabel!!.setText("XỔ CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    // Function to play intro animation
    fun playIntroAnimation(stage: Group, botStage: Group, bot: BoardAnimator,
                           playerView: PlayerActor, playerBg: PlayerActor, imgBtn: Image) {
        // The bot layer goes onto the given group, and its lower-left corner is put at the screen
        // centre, (640, 360).
        stage.addActor(botStage)  // Add the bot layer to the stage
        // Integer division drops the odd pixel, so 1281 / 2 gives 640.
        botStage.setPosition((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        // placeAt is given the same centre point.
        playerBg.placeAt((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Continue after a delay of 0.9
        ActionRunner.runAfterDelay(stage, 0.9f, BotIntroAltRunnable(playerView, stage, botStage, bot, imgBtn))
    }

    // Function to raise selected tiles and lower the unselected ones
    fun highlightTile(tiles: List<Card>, tileUp: Card) {
        // Lower the tiles that are currently raised
        for (tile in tiles) {
            // Flags are cleared before tileUp is set, so tileUp still ends expanded even if it is
            // also in tiles and was raised. The 40 and -40 offsets mirror each other over the same
            // 0.25.
            if (tile.isExpanded) {
                tile.isExpanded = false
                // Each moveBy is relative, so only flagged tiles are moved back up 40. Moving an
                // unflagged tile would shift it away from its resting place.
                ActionRunner.runActionThen(tile.card!!, Actions.moveBy(0f, 40f, 0.25f, Interpolation.fastSlow), null)
            }
        }
        // Raise the selected tile
        tileUp.isExpanded = true
        // If tileUp was flagged, the loop's +40 and this −40 cancel, so it stays 40 below rest. If
        // it was not flagged, it ends 40 below where it was.
        ActionRunner.runActionThen(tileUp.card!!, Actions.moveBy(0f, -40f, 0.25f, Interpolation.fastSlow), null)
    }

    /**
     * Same pattern as placeTile, with its own label texts.
     */
    fun placeWinningTile(bot: BoardAnimator, tile: Card, z: Boolean) {
        when {
            tile.card!!.getName().contains("spade") -> {
                bot.turnIndicator!!.setText("CÚP BÍCH")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("club") -> {
                bot.turnIndicator!!.setText("CÚP CHUỒN")
                positionLabelAboveTile(bot.turnIndicator!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("diamond") -> {
                bot.statusLabel!!.setText("CÚP RÔ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
            tile.card!!.getName().contains("heart") -> {
                bot.statusLabel!!.setText("CÚP CƠ")
                positionLabelAboveTile(bot.statusLabel!!, bot.listTileCardUp!![0], z)
            }
        }
    }

    // Shows the label next to the given tile; the 'z' flag selects the offset
    private fun positionLabelAboveTile(label: Label, tile: Card, z: Boolean) {
        // setVisible(true) runs last, after the label is positioned.
        with(label) {
            // Align value 1 is center, so the origin sits in the label's middle.
            setZIndex(1000)
            setFontScale(0.6f)
            setOrigin(1)
            // Example: a card image at (300, 100) that is 150 high puts the label at (280, 200)
            // with z and at (270, 240) without it.
            if (z) {
                // With z, 20 is taken from getX() and 50 from getY() + getHeight(). Without z, 30 and 10 are
                // taken instead.
                setPosition(tile.card!!.getX() - 20, tile.card!!.getY() + tile.card!!.getHeight() - 50)
            } else {
                setPosition(tile.card!!.getX() - 30, tile.card!!.getY() + tile.card!!.getHeight() - 10)
            }
            setVisible(true)
        }
    }

    // Function to play outro animation
    fun showInstantWin(stage: Group, botStage: Group, bot: BoardAnimator,
                           playerView: PlayerActor, playerBg: PlayerActor, imgBtn: Image) {
        // Same setup as playIntroAnimation, except that BotIntroRunnable runs after the 0.9-second
        // wait.
        stage.addActor(botStage)  // Add the bot layer to the stage
        botStage.setPosition((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        playerBg.placeAt((GMain.screenWidth / 2).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Continue after a delay of 0.9
        ActionRunner.runAfterDelay(stage, 0.9f, BotIntroRunnable(playerView, stage, botStage, bot, imgBtn))
    }

    // Shows the effect at the given position and continues after a delay
    fun playEffectAt(stage: Group, effectView: PlayerActor, x: Float, y: Float) {
        // Set the position of the effect view
        effectView.placeAt(x, y)

        // Set the scale to 1.5x
        effectView.setEffectScale(1.5f)

        // Run the SpawnRunnable after a delay of 1
        ActionRunner.runAfterDelay(stage, 1f, SpawnRunnable(this, effectView, stage))
    }

    // Function to show the round label with animation
    fun showRoundLabel(stage: Group, roundNumber: Int, label: Label, newRound: PlayerActor,
                              onComplete: Runnable?) {
        // The label is shown and brought to the top before it moves, so the whole slide is
        // visible.
        label.setVisible(true)
        label.setZIndex(1000)
        label.setText("VÁN $roundNumber")
        // The label starts at x = -100, left of the screen edge, at half the screen height.
        label.setPosition((-100).toFloat(), (GMain.screenHeight / 2).toFloat())

        // Integer halves are taken before conversion. For example, 1280 x 720 gives a target of
        // (590.0, 280.0). The "* 1" does not change the value.
        val moveAction = Actions.moveTo((GMain.screenWidth / 2 * 1).toFloat() - 50, (GMain.screenHeight / 2 * 1).toFloat() - 80, 1.5f, Interpolation.fastSlow)

        // LaserShowRunnable runs only after the 1.5-second move, and it receives onComplete, which
        // may be null.
        ActionRunner.runActionThen(label, moveAction,
            LaserShowRunnable(label, newRound, onComplete, stage)
        )
    }

    companion object {
        /**
         * Created eagerly, so every caller shares one myTurn flag.
         */
        private val instance = TableView()  // Singleton instance

        /**
         * JvmStatic lets Java callers write TableView.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): TableView {
            return instance
        }
    }
}
