// Stands in for the renamed libGDX build (utils in c.a.a.j); each short name is handed on to real libGDX 1.12.1.
package c.a.a.j

typealias a_2<T> = com.badlogic.gdx.utils.Array<T>
