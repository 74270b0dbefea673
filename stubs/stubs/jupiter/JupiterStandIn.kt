// Stand-in for Jupiter's HTTP APIs (api.jup.ag and lite-api.jup.ag: the jupiter_api_url and jupiter_lite_api_url settings) on loopback.
package stubs.jupiter

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * One server for both hosts: a router from a method and path to a handler that computes its JSON
 * answer from the state kept here. Answers now: GET /price/v3?ids=a,b (at most 50) gives
 * {mint: {usdPrice}} for the mints of [prices] and leaves the others out; GET /tokens/v2/search
 * lists from [tokens]. Other Jupiter calls add
 * their state here and their handlers with [route].
 * Start: `JupiterStandIn()`, point both settings at [url], set [prices].
 */
class JupiterStandIn : AutoCloseable {
    /** A request as the handlers see it. */
    class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

    /** Ends a call with an HTTP error status and {"error": message}. */
    class Failure(val status: Int, message: String) : Exception(message)

    /** USD price of each mint, set by the start and the tests. */
    val prices = ConcurrentHashMap<String, Double>()

    /**
     * Listings of the token search (GET /tokens/v2/search?query=): by mint, each a JSON object of
     * its fields (id, name, symbol, icon, stats24h…); usdPrice comes from [prices] when absent.
     * A query is mints or words, comma-separated: a mint gives its listing, a word the listings
     * whose name or symbol contains it.
     */
    val tokens = ConcurrentHashMap<String, JsonObject>()

    private val routes = LinkedHashMap<String, (Call) -> JsonElement>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        route("GET", "/price/v3") { call ->
            val ids = call.query["ids"].orEmpty().split(',').filter { it.isNotBlank() }
            if (ids.isEmpty()) throw Failure(400, "ids is required")
            if (ids.size > 50) throw Failure(400, "at most 50 ids")
            buildJsonObject { for (id in ids) prices[id]?.let { put(id, buildJsonObject { put("usdPrice", it) }) } }
        }
        route("GET", "/tokens/v2/search") { call ->
            val terms = call.query["query"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            JsonArray(tokens.values.filter { token ->
                terms.any { term -> token["id"]?.jsonPrimitive?.content == term ||
                    listOf("name", "symbol").any { token[it]?.jsonPrimitive?.content.orEmpty().contains(term, ignoreCase = true) } }
            }.map { token ->
                val price = prices[token["id"]?.jsonPrimitive?.content]
                if ("usdPrice" in token || price == null) token else JsonObject(token + ("usdPrice" to JsonPrimitive(price)))
            })
        }
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val call = Call(
                exchange.requestMethod, uri.path,
                uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                },
                exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.first() },
                exchange.requestBody.readBytes().decodeToString(),
            )
            val (status, reply) = try {
                val handler = synchronized(this) { routes["${call.method} ${call.path}"] ?: routes.entries.firstOrNull { (key, _) ->
                    key.endsWith("*") && "${call.method} ${call.path}".startsWith(key.dropLast(1))
                }?.value } ?: throw Failure(404, "No route for ${call.method} ${call.path}")
                200 to synchronized(this) { handler(call) }
            } catch (e: Failure) {
                e.status to buildJsonObject { put("error", e.message) }
            } catch (e: Exception) {
                400 to buildJsonObject { put("error", e.toString()) }
            }
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /** Answers [method] requests to [path] with [handler]; a path ending in "*" matches any rest (an order id). */
    @Synchronized fun route(method: String, path: String, handler: (Call) -> JsonElement) {
        routes["$method $path"] = handler
    }

    fun url(): String = "http://127.0.0.1:${server.address.port}"
    override fun close() = server.stop(0)
}
