package co.belvirex.app

import android.os.Looper
import co.belvirex.app.models.app.StoreConfiguration
import co.belvirex.app.utils.BelvirexConfiguration
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, where Retrofit, Parse and the buy3 stand-in deliver, until done() holds.
 */
fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    // Idling runs whatever was posted to the main looper, and the short sleep gives background
    // threads time to post their results.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // done() is checked once more, so a condition met on the last pass still passes.
    assertTrue("timed out", done())
}

/** Replaces the started app's store configuration, as the Application loads it. */
fun loadStore(json: String) {
    BelvirexConfiguration.app = Gson().fromJson(json, StoreConfiguration::class.java)
}
