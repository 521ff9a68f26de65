package com.teltalix.gujaratgaushaladonate

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * Starts the app here, with Robolectric as its host: not a test, so the normal test run leaves
 * it out. `mvn -q test -Dtest=Launch` starts the manifest's launcher activity, taps the views
 * named in -Dtap (comma-separated view ids or texts, in order), prints the texts on the screen
 * and writes the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val root = activity.window.decorView
        idle()
        for (tap in System.getProperty("tap", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val id = activity.resources.getIdentifier(tap, "id", activity.packageName)
            val view: View = if (id != 0) root.findViewById(id) else textViews(root).first { it.text.toString() == tap }
            generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
            idle()
        }
        textViews(root).filter { it.isShown && it.text.isNotEmpty() }.forEach { println(it.text) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> listOf()
    }
}
