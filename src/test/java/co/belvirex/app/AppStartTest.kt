/*
 * Starts MainActivity under Robolectric and checks that the app came up. It checks the application
 * class from the manifest, a resumed activity with a visible action bar, the loaded store and
 * string resources. It also checks the Parse subclass registration and that a preference reads
 * back what was written.
 */
package co.belvirex.app

import androidx.lifecycle.Lifecycle
import co.belvirex.app.models.recharge.RechargeProduct
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import com.parse.ParseObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsFromTheManifest() {
        // setup() takes the activity through create, start, resume and visible, so its lifecycle
        // should be RESUMED.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        assertTrue(RuntimeEnvironment.getApplication() is BelvirexApplication)
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        assertTrue(controller.get().supportActionBar!!.isShowing)
        assertEquals("belvirex-demo", BelvirexConfiguration.app?.shopifyStore)
        assertEquals("Belvirex", ResourceRepository.getString(R.string.app_name))
        // ParseObject.create gives the subclass only if RechargeProduct was registered during
        // startup.
        assertTrue(ParseObject.create("RechargeProduct") is RechargeProduct)
        PreferencesHelper.uuid = "device-1"
        assertEquals("device-1", PreferencesHelper.uuid)
    }
}
