// Stands in for the renamed libGDX build: the short names of Files and Music members,
// each handed on to the real libGDX 1.12.1 member.
package c.a.a

import com.badlogic.gdx.Files
import com.badlogic.gdx.audio.Music

// Files (Gdx.files)
fun Files.a(path: String?) = internal(path)

// Music
fun Music.a(volume: Float) = setVolume(volume)
fun Music.f() = play()
