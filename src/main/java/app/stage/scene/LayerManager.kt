/*
 * Keeps one Group per Layer on the game's Stage. init must run first to build the groups. Scenes
 * add groups to a layer, and clear empties the layers while leaving the layer groups in place.
 */
package app.stage.scene

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import java.util.EnumMap

/**
 * One group per Layer on the game's Stage. Scenes put their groups on a layer, and a scene change
 * empties every layer.
 */
object LayerManager {
    /**
     * EnumMap iterates in Layer order, which is also the order in which init adds the groups to
     * the stage.
     */
    private val layers = EnumMap<Layer, Group>(Layer::class.java)

    fun init(stage: Stage) {
        // Empties the map first, so calling init again holds only the new groups.
        layers.clear()
        for (layer in Layer.values()) {
            val group = Group()
            stage.addActor(group)
            layers[layer] = group
        }
    }

    fun addToLayer(layer: Layer, group: Group?) {
        // Throws a NullPointerException if init has not run, because the layer has no group yet.
        layers[layer]!!.addActor(group)
    }

    fun clear() {
        // clearChildren keeps each layer group on the stage, so later addToLayer calls still work.
        for (group in layers.values) group.clearChildren()
    }
}
