// Stands in for the renamed libGDX build: the short names of scene2d Actor, Group, ParallelAction, Image and Label members,
// each handed on to the real libGDX 1.12.1 member. Callers reach them with `import c.a.a.*`.
package c.a.a

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.EventListener
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

// Actor
fun Actor.K() = x
fun Actor.L() = y
fun Actor.J() = width
fun Actor.y() = height
fun Actor.A() = name
fun Actor.a(name: String?) = setName(name)
fun Actor.M() = isVisible
fun Actor.c(visible: Boolean) = setVisible(visible)
fun Actor.c(x: Float, y: Float) = setPosition(x, y)
fun Actor.a(x: Float, y: Float, alignment: Int) = setPosition(x, y, alignment)
fun Actor.a(x: Float, y: Float) = moveBy(x, y)
fun Actor.h(x: Float) = setX(x)
fun Actor.i(y: Float) = setY(y)
fun Actor.g(width: Float) = setWidth(width)
fun Actor.d(height: Float) = setHeight(height)
fun Actor.e(degrees: Float) = setRotation(degrees)
fun Actor.b(originX: Float, originY: Float) = setOrigin(originX, originY)
fun Actor.c(alignment: Int) = setOrigin(alignment)
fun Actor.f(scale: Float) = setScale(scale)
fun Actor.d(scaleX: Float, scaleY: Float) = setScale(scaleX, scaleY)
fun Actor.d(index: Int) = setZIndex(index)
fun Actor.a(color: Color?) = setColor(color)
fun Actor.a(touchable: Touchable?) = setTouchable(touchable)
fun Actor.a(action: Action?) = addAction(action)
fun Actor.b(listener: EventListener?) = addListener(listener)
fun Actor.O() { remove() }
fun Actor.t() = clearActions()
fun Actor.v() = clearListeners()
fun Actor.z() = parent

// Group
fun Group.b(actor: Actor?) = addActor(actor)

// ParallelAction (and SequenceAction, which extends it)
fun ParallelAction.a(action: Action?) = addAction(action)

// Image
fun Image.a(drawable: Drawable?) = setDrawable(drawable)

// Label
fun Label.a(text: String?) = setText(text)
fun Label.e(value: Int) = setText(value)
fun Label.j(fontScale: Float) = setFontScale(fontScale)
fun Label.f(fontScaleX: Float, fontScaleY: Float) = setFontScale(fontScaleX, fontScaleY)
