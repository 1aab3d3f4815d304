/*
 * Vaults cards through CreditCardDataSource and collects success tokens and errors in one list. A
 * bad number fails synchronously, before any reply, while expiry is reported later on the main
 * looper, and cancelling the returned handle stops a pending callback.
 */
package co.belvirex.app.recharge

import android.os.Looper
import co.belvirex.app.utils.dataSources.shopify.creditcard.CreditCardDataSource
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditCardVaultTest {
    private val calls = mutableListOf<Any>()

    private fun vault(number: String, month: Int = 12, year: Int = 2099) =
        CreditCardDataSource.vaultCreditCard(CreditCard(month, year, "123", number), { calls += it }, { calls += it })

    @Test
    fun vaultsACard() {
        vault("4242424242424242")
        waitFor { calls.isNotEmpty() }
        // The session id ends with the card's last four digits.
        assertEquals(listOf("vault-session-4242"), calls)
    }

    @Test
    fun rejectedCardFailsAtOnceAndCancelStopsTheCallback() {
        // The failing number check is reported before cancel runs.
        vault("4242424242424241").cancel()
        assertEquals("Invalid card number", (calls.single() as UserException).message)
        calls.clear()
        vault("4242424242424242").cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // After cancel, running the main looper delivers nothing.
        assertTrue(calls.isEmpty())
        // An expired card passes the local check and fails only when the reply arrives.
        vault("4242424242424242", 1, 2020)
        waitFor { calls.isNotEmpty() }
        assertEquals("Card expired", (calls.single() as UserException).message)
    }
}
