/*
 * Launches the app through its launcher intent under Robolectric and keeps opening each activity
 * of the app's own package that the current screen starts, stopping once a screen starts none for
 * five seconds. That last screen's decor view is then drawn into a bitmap and saved as a PNG. open
 * needs an intent whose component is set, since it builds the activity from that component's class
 * name.
 */
package com.selrolix.thankyougettopup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app from its launcher, against the stand-in server, follows it to the screen where it
 * stays and leaves a picture of that screen in target/screenshot.png. Run by build/start.sh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun startFromTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (true) {
            var next: Intent? = null
            val end = System.currentTimeMillis() + 5_000
            // Polls every 50 ms, idling the main looper each time; after five seconds with nothing
            // started, next stays null and the break below ends the outer loop.
            while (next == null && System.currentTimeMillis() < end) {
                Backend.idleUntil { true }
                // nextStartedActivity hands out one queued intent per call and null when the queue
                // is empty, so this skips starts aimed at other packages.
                next = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
                Thread.sleep(50)
            }
            screen = open(next ?: break)
        }
        val view = screen.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        File("target").mkdirs()
        FileOutputStream("target/screenshot.png").use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The app reached ${screen.javaClass.simpleName}; its picture is target/screenshot.png")
    }
}
