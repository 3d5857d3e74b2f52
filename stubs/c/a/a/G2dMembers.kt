// Stands in for the renamed libGDX build: the short names of graphics.g2d members (Animation, Batch,
// ParticleEffect, ParticleEffectPool, TextureAtlas, TextureRegion), each handed on to the real libGDX 1.12.1 member.
package c.a.a

import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion

// Animation
fun <T> Animation<T>.a(stateTime: Float, looping: Boolean) = getKeyFrame(stateTime, looping)
fun <T> Animation<T>.c(stateTime: Float) = isAnimationFinished(stateTime)

// Batch
fun Batch.a(
    region: TextureRegion?, x: Float, y: Float, originX: Float, originY: Float,
    width: Float, height: Float, scaleX: Float, scaleY: Float, rotation: Float
) = draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation)

// ParticleEffect
fun ParticleEffect.a(batch: Batch?) = draw(batch)
fun ParticleEffect.a(x: Float, y: Float) = setPosition(x, y)
fun ParticleEffect.b(scaleFactor: Float) = scaleEffect(scaleFactor)
fun ParticleEffect.c(delta: Float) = update(delta)
fun ParticleEffect.n() = reset()

// ParticleEffectPool
fun ParticleEffectPool.n() = obtain()
fun ParticleEffectPool.PooledEffect.o() = free()

// TextureAtlas
fun TextureAtlas.b(name: String?) = findRegion(name)

// TextureRegion: the renamed build's size getters return float (AnimatedActor passes them to Batch.a unconverted)
fun TextureRegion.a() = regionHeight.toFloat()
fun TextureRegion.b() = regionWidth.toFloat()
