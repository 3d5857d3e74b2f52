// Stands in for the renamed libGDX build (graphics.g2d in c.a.a.e.a); each short name is handed on to real libGDX 1.12.1.
package c.a.a.e.a

import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion

typealias b_2 = Animation<TextureRegion>
typealias c_2 = Batch
typealias h = ParticleEffect
typealias i = ParticleEffectPool
typealias q = TextureAtlas
typealias r = TextureRegion
