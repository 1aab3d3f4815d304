// Stand-in for the outside HTTP services the app calls, all on 127.0.0.1:18093: the Searchanise
// search API (/searchanise/), the InstantSearch API (/instantsearch/), Algolia's query API
// (/algolia/), the Parse server's cloud functions (/parse/, see ParseFunctions.kt) and the
// catalog's product images (/images/). The searches run over the shop catalog (resource
// /products.json); the valid keys are in stubs/server/data/keys.json.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors

internal class Reply(val status: Int, val body: Any?)

object StubServer {
    const val PORT = 18093

    internal val keys: JsonObject = readJson("keys.json").asJsonObject
    private val catalog = readJson("products.json").asJsonArray.map { it.asJsonObject }
    private val gson = Gson()
    private val image = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AwAAzgDN1GaQsAAAAABJRU5ErkJggg==")

    /**
     * Starts the server once per JVM (Robolectric may load this class in more than one sandbox);
     * its threads are daemons.
     */
    fun start() {
        synchronized(System.getProperties()) {
            if (System.getProperty("stubs.server.started") != null) return
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
                createContext("/") { exchange ->
                    try {
                        handle(exchange)
                    } finally {
                        exchange.close()
                    }
                }
                start()
            }
            System.setProperty("stubs.server.started", "true")
        }
    }

    /**
     * A classpath resource: stubs/server/data and stubs/catalog are resource folders.
     */
    internal fun readJson(name: String): JsonElement =
        JsonParser.parseString(StubServer::class.java.getResource("/$name")!!.readText())

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // Every /images/ path gets the same fixed bytes as image/png, whatever image it names,
        // whereas a real image host answers with the image at that path.
        if (path.startsWith("/images/")) return send(exchange, 200, image, "image/png")
        val reply = try {
            when {
                path == "/searchanise/search" -> searchanise(query)
                path == "/instantsearch/search" -> instantSearch(query)
                path.startsWith("/algolia/1/indexes/") && path.endsWith("/query") ->
                    algolia(exchange, path.removePrefix("/algolia/1/indexes/").removeSuffix("/query"))
                path.startsWith("/parse/functions/") -> ParseFunctions.call(exchange, path.removePrefix("/parse/functions/"))
                else -> Reply(404, mapOf("error" to "Not found: $path"))
            }
        } catch (e: Exception) {
            Reply(500, mapOf("error" to e.toString()))
        }
        send(exchange, reply.status, gson.toJson(reply.body).toByteArray(), "application/json; charset=utf-8")
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /**
     * Catalog products whose title or a tag contains the term, case-insensitive, in catalog order.
     */
    private fun matches(term: String) = catalog.filter { product ->
        product["title"].asString.contains(term, true) || product["tags"].asJsonArray.any { it.asString.contains(term, true) }
    }

    private fun hit(product: JsonObject, idKey: String) =
        mapOf(idKey to product["id"].asString, "title" to product["title"].asString)

    private fun searchanise(query: Map<String, String>): Reply {
        if (query["api_key"] != keys["searchanise"].asJsonObject["apiKey"].asString) {
            return Reply(401, mapOf("error" to "Invalid api key"))
        }
        val found = matches(query["q"].orEmpty())
        val start = query["startIndex"]?.toIntOrNull() ?: 0
        val rows = query["maxResults"]?.toIntOrNull() ?: 10
        val items = found.drop(start).take(rows).map { hit(it, "product_id") }
        return Reply(200, mapOf("totalItems" to found.size, "startIndex" to start, "itemsPerPage" to rows, "items" to items))
    }

    private fun instantSearch(query: Map<String, String>): Reply {
        val valid = keys["instantSearch"].asJsonObject
        if (query["uuid"] != valid["uuid"].asString || query["storeId"] != valid["storeId"].asString) {
            return Reply(401, mapOf("error" to "Unknown store or uuid"))
        }
        return Reply(200, mapOf("items" to matches(query["q"].orEmpty()).map { hit(it, "id") }))
    }

    /**
     * Answers like Algolia, errors included ({"message", "status"}).
     */
    private fun algolia(exchange: HttpExchange, index: String): Reply {
        val appId = exchange.requestHeaders.getFirst("X-Algolia-Application-Id")
        val apiKey = exchange.requestHeaders.getFirst("X-Algolia-API-Key")
        val app = keys["algolia"].asJsonArray.map { it.asJsonObject }
            .find { it["appId"].asString == appId && it["apiKey"].asString == apiKey }
            ?: return Reply(403, mapOf("message" to "Invalid Application-ID or API key", "status" to 403))
        if (app["indexName"].asString != index) return Reply(404, mapOf("message" to "Index does not exist", "status" to 404))

        // Reads query, page and hitsPerPage only as top-level JSON fields. Algolia also accepts
        // them URL-encoded in a "params" string, which is ignored here, so such a request gets the
        // defaults.
        val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val page = body["page"]?.asInt ?: 0
        val hitsPerPage = body["hitsPerPage"]?.asInt ?: 20
        val found = matches(body["query"]?.asString.orEmpty())
        val hits = found.drop(page * hitsPerPage).take(hitsPerPage).map { hit(it, "id") + ("objectID" to it["id"].asString) }
        val pages = (found.size + hitsPerPage - 1) / hitsPerPage
        return Reply(200, mapOf("hits" to hits, "page" to page, "nbHits" to found.size, "nbPages" to pages, "hitsPerPage" to hitsPerPage))
    }
}
