/*
 * Launch harness that is run on its own and also used by the onboarding test. launch follows the
 * activities the app starts by itself, waiting two seconds of simulated time on each. The chain
 * stops at the first screen that starts nothing in that time, and start draws that screen.
 */
package com.galvetro.clapping.find

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app from its launcher intent, follows the screens it opens by itself, prints each
 * one and writes the last screen to target/start-last-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun start() {
        val last = launch()
        val root = last.window.decorView
        // A window that was never laid out can report a width or height of 0, and createBitmap
        // throws on 0, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-last-screen.png")
        // The relative path resolves against the test run's working directory.
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Last screen: ${last.javaClass.simpleName}, picture: ${png.absolutePath}")
    }

    companion object {
        /** Starts the launcher activity and every activity opened after it; returns the last one. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Runs the androidx.startup initializers before any activity is built.
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                // Each started intent must name its component explicitly; an implicit one makes
                // the !! throw.
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, intent).setup().get()
                println("Reached: ${type.simpleName}")
                // Lets up to two seconds of delayed main-thread work, such as a timed screen
                // change, run before the next start is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                // Null once no further activity start is queued, which ends the loop.
                intent = shadowOf(app).nextStartedActivity
            }
            // Throws if the package has no launcher intent, since the loop then never runs.
            return activity!!
        }
    }
}
