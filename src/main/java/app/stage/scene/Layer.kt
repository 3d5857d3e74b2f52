/*
 * LayerManager makes one Group per value here, so adding a value adds a layer drawn above the
 * earlier ones.
 */
package app.stage.scene

/**
 * The layers a scene's groups go on, drawn in this order.
 */
enum class Layer {
    ui
}
