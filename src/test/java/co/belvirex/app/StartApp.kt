/*
 * Launches the app under Robolectric and saves a picture of its first screen. The NATIVE graphics
 * mode makes drawing produce real pixels. screenshot renders any view off screen into a PNG and
 * returns the file.
 */
package co.belvirex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import co.belvirex.app.utils.BelvirexConfiguration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File

/**
 * The README's start: the app from its manifest in Robolectric, with the stand-in server from stubs/.
 * Prints the loaded store and saves target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Loaded store: ${BelvirexConfiguration.app?.shopifyStore}")
        screenshot(activity.window.decorView, "launcher")
    }
}

fun screenshot(view: View, name: String): File {
    // Forces an exact 1080 by 1920 pixel size, so the view is measured, laid out and drawn at that
    // size.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // The path is relative to the test run's working directory; mkdirs creates the folder when it
    // is missing.
    val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot: ${file.absolutePath}")
    return file
}
