/*
 * Drives RechargeDataSource against the local StubServer, started before each test, turning every
 * callback pair into a Kotlin Result and waiting on the main looper for it. The first test follows
 * one customer from token to charges and subscriptions, skips a charge and reads again; the others
 * check failures and each remaining endpoint. Calls within a test share server state, so a skip or
 * a created address shows up in later reads.
 */
package co.belvirex.app.recharge

import co.belvirex.app.R
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.recharge.RechargeProduct
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.dataSources.recharge.RechargeDataSource
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RechargeDataSourceTest {
    @Before
    fun start() = StubServer.start()

    /**
     * start gets success and failure lambdas that store the outcome; waitFor runs the looper until
     * one arrives or its default timeout ends, and the result is returned.
     */
    private fun <T> call(start: ((T) -> Unit, (Throwable) -> Unit) -> Any): Result<T> {
        var out: Result<T>? = null
        start({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor { out != null }
        return out!!
    }

    /**
     * Unwraps a success and rethrows a failure, so the test fails with the server's error.
     */
    private fun <T> ok(start: ((T) -> Unit, (Throwable) -> Unit) -> Any): T = call(start).getOrThrow()

    @Test
    fun managesACustomersSubscriptions() {
        // The lookup by Shopify customer id yields the token that every later call passes.
        val token = ok<String> { s, f -> RechargeDataSource.fetchCustomer("shopify-alice", s, f) }
        assertEquals("token-alice", token)
        val before = ok { s, f -> RechargeDataSource.fetchChargesAndSubscriptions(token, s, f) }
        assertEquals(listOf(701, 702), before.charges!!.map { it.id })
        assertEquals(listOf(301, 302), before.subscriptions!!.map { it.id })

        // Skipping charge 701 of subscription 301 returns it as SKIPPED; the next read shows this
        // while 702 stays QUEUED.
        assertEquals("SKIPPED", ok { s, f -> RechargeDataSource.skipCharge(token, 701, 301, s, f) }.status)
        val after = ok { s, f -> RechargeDataSource.fetchChargesAndSubscriptions(token, s, f) }
        assertEquals(listOf("SKIPPED", "QUEUED"), after.charges!!.map { it.status })

        var products: List<RechargeProduct>? = null
        // Products come through a single callback with no failure lambda, so the test waits on the
        // value itself.
        RechargeDataSource.fetchRechargeProducts { products = it }
        waitFor { products != null }
        assertEquals(listOf("1001", "1006"), products!!.map { it.productId })
        // Only two products come back, and the second carries a discount of 15.0.
        assertEquals(15.0, products!![1].discountAmount)
    }

    @Test
    fun refusedOrEmptyReplyFails() {
        val e = call<String> { s, f -> RechargeDataSource.fetchCustomer("shopify-mallory", s, f) }.exceptionOrNull()
        // A refused lookup passes on the server's message as the UserException message.
        assertEquals("Invalid token", (e as UserException).message)
        val noAccount = call<String> { s, f -> RechargeDataSource.fetchCustomer("shopify-carol", s, f) }.exceptionOrNull()
        // A reply with no account gives the generic parse-error resource instead of a message.
        assertEquals(R.string.parse_error_message, (noAccount as UserException).messageRes)
    }

    @Test
    fun otherCallsReachTheServer() {
        val t = "token-alice"
        val home = CheckoutAddress(firstName = "Alice", address1 = "1 Elm St", city = "Salem", zip = "97301", country = "United States")
        val id = ok { s, f -> RechargeDataSource.createAddress(t, home, s, f) }.id!!
        // The new id is written into the same address object so that updateAddress targets the
        // created record.
        home.id = id
        home.city = "Eugene"
        assertEquals("Eugene", ok { s, f -> RechargeDataSource.updateAddress(t, home, s, f) }.city)
        // The created address is listed after the existing 501.
        assertEquals(listOf(501, id), ok { s, f -> RechargeDataSource.fetchAddresses(t, s, f) }.map { it.id })
        assertEquals(id, ok { s, f -> RechargeDataSource.updateSubscriptionAddress(t, id, 301, s, f) }.addressId)
        val sub = Subscription(302, quantity = 3, orderIntervalFrequency = 3, orderIntervalUnit = "day", chargeIntervalFrequency = 3)
        val updated = ok { s, f -> RechargeDataSource.updateSubscription(t, sub, s, f) }
        // The update returns the stored quantity and order interval sent in.
        assertEquals(listOf(3, "day", 3), listOf(updated.quantity, updated.orderIntervalUnit, updated.orderIntervalFrequency))
        assertEquals("CANCELLED", ok { s, f -> RechargeDataSource.deactivateSubscription(t, 302, s, f) }.status)
        assertEquals("ACTIVE", ok { s, f -> RechargeDataSource.activateSubscription(t, 302, s, f) }.status)
        // Skipping first gives unskip a skipped charge to bring back to QUEUED.
        ok { s, f -> RechargeDataSource.skipCharge(t, 702, 302, s, f) }
        assertEquals("QUEUED", ok { s, f -> RechargeDataSource.unskipCharge(t, 702, 302, s, f) }.status)
        assertEquals(listOf(701, 702), ok { s, f -> RechargeDataSource.fetchChargesByUser(t, s, f) }.map { it.id })
    }
}
