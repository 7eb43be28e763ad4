/*
 * Keeps a stack of ActivityController objects, whose last entry is the visible screen. For each
 * tap, touch() sends synthesized events through the window and the main looper is idled. A started
 * explicit intent then pushes a new screen, while any other intent is only logged, and a finishing
 * screen is torn down so the one below resumes. save() copies the top window to a PNG, and main()
 * runs all this through JUnitCore, exiting with 0 or 1.
 */
package com.brisalio.drawingpad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * The start: opens the launcher activity that the manifest names, as a phone's launcher would, in
 * Robolectric (the host here), then taps the views named in -Dtaps, in order, and saves each
 * screen as a PNG under target/screens. A tap is `id`, `id:N` (the N-th row that a list shows) or
 * `id@x/y/x/y...` (a finger drawn through those points, in pixels within the view).
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    private val screens = ArrayList<ActivityController<out Activity>>()

    @Test
    fun start() {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val app = RuntimeEnvironment.getApplication()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        save("0-start")
        // Taps are comma-separated, so no tap can contain a comma. With no property set, the
        // single blank entry is dropped and only 0-start is saved.
        val taps = System.getProperty("taps", "").split(",").filter { it.isNotBlank() }
        for ((i, tap) in taps.withIndex()) {
            val activity = screens.last().get()
            touch(activity, tap)
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            // Only an intent that names a class can be built into a screen; a plain view intent,
            // such as a web address, is only printed.
            if (next?.component != null) {
                open(next)
            } else if (next != null) {
                println("$tap asks to view ${next.data}")
            }
            // The bottom screen is never popped, even when it finishes.
            if (activity.isFinishing && screens.size > 1) {
                screens.removeAt(screens.size - 1).pause().stop().destroy()
                // open() paused and stopped this screen, so it has to be restarted and resumed.
                screens.last().restart().resume()
            }
            // Each non-alphanumeric character becomes _, so the tap list:2 at index 0 is saved as
            // 1-list_2.
            save("${i + 1}-" + tap.replace(Regex("[^A-Za-z0-9]"), "_"))
        }
    }

    private fun open(intent: Intent) {
        screens.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        screens.add(Robolectric.buildActivity(type, intent).setup())
        println("opened ${type.simpleName}")
    }

    private fun touch(activity: Activity, tap: String) {
        val name = tap.substringBefore(':').substringBefore('@')
        // An unknown id name gives 0 and a null view, and the first use of the view below throws.
        var view = activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))
        if (':' in tap) {
            view = (view as ViewGroup).getChildAt(tap.substringAfter(':').toInt())
        }
        val at = IntArray(2)
        // Points are relative to the view, but decorView takes window coordinates, so the view's
        // window offset is added.
        view.getLocationInWindow(at)
        val points = if ('@' in tap) {
            // Any run of characters other than digits and dots splits the numbers: @10/50/200/50
            // gives (10, 50) and (200, 50). An odd count leaves a lone number, and point[1] then
            // throws.
            tap.substringAfter('@').split(Regex("[^0-9.]+")).map { it.toFloat() }.chunked(2)
        } else {
            listOf(listOf(view.width / 2f, view.height / 2f))
        }
        val time = SystemClock.uptimeMillis()
        for ((k, point) in points.withIndex()) {
            // A single point sends DOWN and then UP, which is a plain click; more points drag from
            // the first.
            val action = if (k == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + point[0], at[1] + point[1], 0))
        }
        val last = points.last()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at[0] + last[0], at[1] + last[1], 0))
        println("tapped $tap on ${activity.javaClass.simpleName}")
    }

    private fun save(name: String) {
        val window = screens.last().get().window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // Idling the main looper next lets the request's posted callback run before the bitmap is
        // written.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
