// Stand-in for the Parse server's cloud functions that the app calls: integrations_recharge_getProducts
// (the subscription products, as Parse objects) and the integrations_recharge_* functions in front of
// the Recharge API. Each customer's subscriptions, charges and addresses live in memory, seeded from
// stubs/server/data/recharge-seed.json, so every change shows in later calls.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange

internal object ParseFunctions {
    private const val RECHARGE = "integrations_recharge_"

    private val seed = StubServer.readJson("recharge-seed.json").asJsonObject
    /**
     * Changes live only in these in-memory objects until the JVM exits, whereas the real services
     * keep them across runs.
     */
    private val customers = seed["customers"].asJsonArray.map { it.asJsonObject }

    @Synchronized
    fun call(exchange: HttpExchange, name: String): Reply {
        val appId = StubServer.keys["parse"].asJsonObject["applicationId"].asString
        if (exchange.requestHeaders.getFirst("X-Parse-Application-Id") != appId) return Reply(403, mapOf("error" to "unauthorized"))
        val text = exchange.requestBody.readBytes().decodeToString()
        val params = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val auth = exchange.requestHeaders.getFirst("Authorization")

        if (name == RECHARGE + "getProducts") {
            return result(seed["products"].asJsonArray.map {
                it.asJsonObject.deepCopy().apply {
                    addProperty("__type", "Object")
                    addProperty("className", "RechargeProduct")
                }
            })
        }
        // Exchanges the customer's Shopify access token for the Recharge token; none without a Recharge account.
        if (name == RECHARGE + "fetchCustomer") {
            val customer = customers.find { it["customerAccessToken"].asString == auth } ?: return error("Invalid token")
            return result(customer["token"])
        }
        val customer = customers.find { it["token"]?.asString == auth } ?: return error("Invalid token")
        val charges = customer["charges"].asJsonArray
        return when (name.removePrefix(RECHARGE)) {
            "fetchChargesAndSubscriptions" -> result(listOf(mapOf("charges" to charges), mapOf("subscriptions" to customer["subscriptions"])))
            "fetchChargesByUser" -> result(mapOf("charges" to charges))
            "fetchAddresses" -> result(mapOf("addresses" to customer["addresses"]))
            "updateSubscription", "updateSubscriptionAddress" -> changeSubscription(customer, params, null)
            "activateSubscription" -> changeSubscription(customer, params, "ACTIVE")
            "deactivateSubscription" -> changeSubscription(customer, params, "CANCELLED")
            "skipCharge" -> changeCharge(customer, params, "QUEUED", "SKIPPED")
            "unskipCharge" -> changeCharge(customer, params, "SKIPPED", "QUEUED")
            "createAddress" -> saveAddress(customer, params, null)
            "updateAddress" -> saveAddress(customer, params, find(customer, "addresses", params["addressId"]) ?: return error("Address not found"))
            else -> error("Invalid function: \"$name\"")
        }
    }

    private fun result(value: Any?) = Reply(200, mapOf("result" to value))

    /**
     * Parse's answer to a cloud function that failed.
     */
    private fun error(message: String) = Reply(400, mapOf("code" to 141, "error" to message))

    private fun find(customer: JsonObject, list: String, id: JsonElement?): JsonObject? =
        customer[list].asJsonArray.map { it.asJsonObject }.find { id != null && !id.isJsonNull && it["id"].asInt == id.asInt }

    /**
     * Copies the sent fields into the subscription, then sets the status when one is given.
     */
    private fun changeSubscription(customer: JsonObject, params: JsonObject, status: String?): Reply {
        val subscription = find(customer, "subscriptions", params["subscriptionId"]) ?: return error("Subscription not found")
        val changes = params["subscription"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        changes["address_id"]?.let { if (find(customer, "addresses", it) == null) return error("Address not found") }
        changes.entrySet().forEach { (key, value) -> subscription.add(key, value) }
        status?.let { subscription.addProperty("status", it) }
        if (status == "ACTIVE") subscription.remove("cancellation_reason")
        return result(mapOf("subscription" to subscription))
    }

    private fun changeCharge(customer: JsonObject, params: JsonObject, from: String, to: String): Reply {
        val charge = find(customer, "charges", params["chargeId"])
            ?.takeIf { it["subscription_id"].asInt == params["subscriptionId"]?.asInt }
            ?: return error("Charge not found")
        if (charge["status"].asString != from) return error("Charge is ${charge["status"].asString}")
        charge.addProperty("status", to)
        return result(mapOf("charge" to charge))
    }

    /**
     * Creates the address (with a new id) when [stored] is null, else copies the sent fields into it.
     */
    private fun saveAddress(customer: JsonObject, params: JsonObject, stored: JsonObject?): Reply {
        val sent = params["address"]?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: return error("Address missing")
        sent.remove("id")
        val address = stored ?: JsonObject().also {
            listOf("address1", "city", "zip", "country").forEach { field ->
                if (sent[field]?.takeIf { f -> f.isJsonPrimitive }?.asString.isNullOrBlank()) return error("$field is required")
            }
            val ids = customers.flatMap { c -> c["addresses"].asJsonArray.map { a -> a.asJsonObject["id"].asInt } }
            it.addProperty("id", (ids.maxOrNull() ?: 500) + 1)
            customer["addresses"].asJsonArray.add(it)
        }
        sent.entrySet().forEach { (key, value) -> address.add(key, value) }
        return result(mapOf("address" to address))
    }
}
