/*
 * Checks the Shopify sign-in and sign-up handlers with hand-built Storefront payloads, plus small
 * Kotlin extensions: LiveData observers on an activity, RecyclerView scroll listeners, null and
 * blank helpers, Gson parsing and CreditCard formatting. The handlers are called directly as
 * functions, and their success and failure lambdas write into the token and error fields that the
 * assertions read.
 */
package co.belvirex.app.core

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.*
import co.belvirex.app.MainActivity
import co.belvirex.app.utils.adapters.AbandonedItemsAdapter
import co.belvirex.app.utils.dataSources.shopify.user.*
import co.belvirex.app.utils.extensions.*
import co.belvirex.app.utils.pokos.*
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import com.bumptech.glide.Glide
import com.google.gson.*
import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront as S
import com.shopify.buy3.Storefront.CustomerErrorCode.*
import org.joda.time.DateTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInAndHelpersTest {
    private var token: Pair<String, DateTime>? = null
    private var error: Exception? = null
    private val at = DateTime(0)
    /**
     * Builds a token-create payload with the given token and expiry and one user error per code,
     * then feeds it to AuthenticateUserMutationHandler, whose callbacks fill token or error.
     */
    private fun signIn(token: String?, expiry: DateTime?, vararg codes: S.CustomerErrorCode) =
        AuthenticateUserMutationHandler({ t, d -> this.token = t to d }, { error = it })(
            S.Mutation(S.CustomerAccessTokenCreatePayload(S.CustomerAccessToken(token, expiry), codes.map { S.CustomerUserError(it) })))
    /**
     * These failures carry a string resource rather than a message; this resolves it to the
     * English text.
     */
    private fun errorText() = ResourceRepository.getString((error as UserException).messageRes!!)

    @Test
    fun signInSuccess() {
        signIn("tok", at)
        assertEquals("tok" to at, token)
        assertNull(error)
    }

    @Test
    fun signInAndUpFailures() {
        // User errors win over a token; with UNIDENTIFIED_CUSTOMER among them, the
        // wrong-credentials text is chosen.
        signIn(null, at, UNIDENTIFIED_CUSTOMER, TAKEN)
        assertEquals("Incorrect email or password.", errorText())
        // An unrecognised code maps to the generic retry text even though a token is present.
        signIn("tok", null, UNKNOWN_VALUE)
        assertEquals("Something went wrong. Please try again.", errorText())
        // No token, no expiry and no errors gives a plain Exception rather than a UserException,
        // and the success callback does not run.
        signIn(null, null)
        assertEquals(Exception::class.java, error!!.javaClass)
        assertNull(token)
        // A GraphError is passed on as a UserException that keeps its message.
        AuthenticateUserErrorHandler { error = it }(GraphError("offline"))
        assertEquals("offline", (error as UserException).message)
        val errors = listOf(S.CustomerUserError(TAKEN, "taken"), S.CustomerUserError(BLANK, "blank"))
        val signUp = CreateCustomerMutationHandler({ error = null }, { error = it })
        // Sign-up with no customer reports the first user error's message.
        signUp(S.Mutation(customerCreate = S.CustomerCreatePayload(null, errors)))
        assertEquals("taken", (error as UserException).message)
        // A created customer counts as success even when user errors come with it.
        signUp(S.Mutation(customerCreate = S.CustomerCreatePayload(S.Customer(), errors)))
        assertNull(error)
        CreateCustomerErrorHandler { error = it }(GraphError("down"))
        assertEquals("down", (error as UserException).message)
    }

    @Test
    fun observersAndScrolls() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val data = MutableLiveData<String?>()
        val event = MutableLiveData<Unit>()
        val seen = mutableListOf<String?>()
        activity.setupObserver(data to { s: String? -> seen += "set $s" })
        activity.setupNullableObserver(data to { s: String? -> seen += s })
        activity.setupSingleEventObserver(event to { seen += "event" })
        data.value = "a"; data.value = null; event.value = Unit; event.value = Unit
        // setupObserver skipped the null value while setupNullableObserver passed it on; the
        // single-event observer fired for both posts.
        assertEquals(listOf("set a", "a", null, "event", "event"), seen)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Fifty empty URLs give enough rows to scroll within a 500-pixel view.
        list.adapter = AbandonedItemsAdapter(Glide.with(activity)).apply { urls = List(50) { "" } }
        list.layout(0, 0, 500, 500)
        seen.clear()
        list.onScrolled { _, _, dy -> seen += "a$dy" }
        list.onScrolled { _, _, dy -> seen += "b$dy" }
        list.scrollBy(0, 30)
        // Both onScrolled listeners stay registered and each gets the 30-pixel dy; a set is
        // compared because the order is not checked.
        assertEquals(setOf("a30", "b30"), seen.toSet())
    }

    @Test
    fun smallHelpers() {
        // equalsToAtLeastOne does not match by string form: null is not "null" and 1 is not "1".
        assertFalse(null.equalsToAtLeastOne("null") || 1.equalsToAtLeastOne("1"))
        val done = mutableListOf<String>()
        // Null and whitespace-only strings take the second lambda; "x" is passed to the first.
        listOf(null, " ", "x").forEach { it.doIfNotNullOrBlank({ c -> done += "$c" }, { done += "-" }) }
        assertEquals(listOf("-", "-", "x"), done)
        assertNull(" ".getIfNotBlank { null })
        // A cvv given as an object fails to parse, and fromJsonOrNull returns null instead of
        // throwing.
        assertNull(Gson().fromJsonOrNull<CreditCard>(JsonParser.parseString("""{"cvv":{}}""").asJsonObject))
        // Each string is quoted, with inner quotes escaped, inside "( " and " )".
        assertEquals("( \"a\\\"b\" )", listOf("a\"b").joinStringToLogString())
        assertNull(listOf(1).indexOfFirstOrNull { it > 1 })
        val card = CreditCard(3, 2027, "1", "12345")
        // Month 3 of 2027 formats as "03/27"; a number shorter than four digits comes back whole.
        assertEquals(listOf("2345", "03/27", "42"), listOf(card.getLastFourDigits(), card.getExpiryDate(), CreditCard(1, 1, "1", "42").getLastFourDigits()))
    }
}
