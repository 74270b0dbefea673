// Stand-in for the Supabase project (the supabase_url and supabase_anon_key settings): PostgREST tables and Realtime broadcast channels, in memory on loopback.
package stubs.supabase

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Keeps tables of JSON rows, created by their first rows, and answers PostgREST reads of them:
 * `GET /rest/v1/<table>` with column filters (`eq`, `neq`, `gt`, `gte`, `lt`, `lte`), `order`
 * (columns, `asc`/`desc`, nulls first or last), `limit` and `offset`. Its Realtime websocket
 * (`/realtime/v1/websocket`, protocol 1.0.0) lets clients join channels and answers their
 * heartbeats; a broadcast goes to every client that has joined its channel. A table can be
 * announced on a channel: each change of its rows then broadcasts the channel's event.
 * Requests must carry [ANON_KEY] as their apikey.
 * Start: `SupabaseStandIn()`, point supabase_url at [url] and supabase_anon_key at [ANON_KEY];
 * rows come from [insert] and [clear], announcements from [announce].
 */
class SupabaseStandIn : AutoCloseable {
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val announcements = HashMap<String, MutableList<Pair<String, String>>>()
    private val sockets = ConcurrentHashMap<DefaultWebSocketServerSession, MutableSet<String>>()

    private val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        install(WebSockets)
        routing {
            get("/rest/v1/{table}") {
                if (call.request.headers["apikey"] != ANON_KEY) {
                    call.respondText("""{"message":"Invalid API key"}""", ContentType.Application.Json, HttpStatusCode.Unauthorized)
                    return@get
                }
                val rows = select(call.parameters["table"]!!, call.request.queryParameters.entries().flatMap { (k, vs) -> vs.map { k to it } })
                call.respondText(JsonArray(rows).toString(), ContentType.Application.Json)
            }
            webSocket("/realtime/v1/websocket") {
                if (call.request.queryParameters["apikey"] != ANON_KEY) return@webSocket
                val topics = ConcurrentHashMap.newKeySet<String>()
                sockets[this] = topics
                try {
                    for (frame in incoming) {
                        val message = Json.parseToJsonElement((frame as? Frame.Text ?: continue).readText()).jsonObject
                        val topic = message["topic"]!!.jsonPrimitive.content
                        // A join is answered with the (empty) list of postgres changes, which is
                        // what marks the channel subscribed; heartbeats and the rest get a plain ok.
                        val response = when (message["event"]!!.jsonPrimitive.content) {
                            "phx_join" -> buildJsonObject { topics.add(topic); put("postgres_changes", JsonArray(emptyList())) }
                            "phx_leave" -> JsonObject(emptyMap()).also { topics.remove(topic) }
                            else -> JsonObject(emptyMap())
                        }
                        send(Frame.Text(buildJsonObject {
                            put("topic", topic)
                            put("event", "phx_reply")
                            put("payload", buildJsonObject { put("status", "ok"); put("response", response) })
                            put("ref", message["ref"] ?: JsonNull)
                        }.toString()))
                    }
                } finally {
                    sockets.remove(this)
                }
            }
        }
    }.start(wait = false)

    private val port = runBlocking { server.engine.resolvedConnectors().first().port }

    fun url(): String = "http://127.0.0.1:$port"
    override fun close() = server.stop(0, 0)

    /** Adds the rows (a JSON object or an array of them) to the table and announces the change. */
    fun insert(table: String, rows: String) {
        val element = Json.parseToJsonElement(rows)
        synchronized(tables) {
            tables.getOrPut(table) { ArrayList() }.addAll(if (element is JsonArray) element.map { it.jsonObject } else listOf(element.jsonObject))
        }
        changed(table)
    }

    /** Empties the table and announces the change. */
    fun clear(table: String) {
        synchronized(tables) { tables.remove(table) }
        changed(table)
    }

    /** From now on each change of the table's rows broadcasts [event] on [channel]. */
    fun announce(table: String, channel: String, event: String) {
        synchronized(tables) { announcements.getOrPut(table) { ArrayList() }.add(channel to event) }
    }

    /** Whether a client has joined the channel. */
    fun joined(channel: String): Boolean = sockets.values.any { "realtime:$channel" in it }

    /** Sends [event] with an empty payload to every client that has joined [channel]. */
    fun broadcast(channel: String, event: String) {
        val topic = "realtime:$channel"
        val text = buildJsonObject {
            put("topic", topic)
            put("event", "broadcast")
            put("payload", buildJsonObject { put("type", "broadcast"); put("event", event); put("payload", JsonObject(emptyMap())) })
            put("ref", JsonNull)
        }.toString()
        for ((socket, topics) in sockets) {
            if (topic in topics) socket.outgoing.trySend(Frame.Text(text))
        }
    }

    private fun changed(table: String) {
        val targets = synchronized(tables) { announcements[table].orEmpty().toList() }
        for ((channel, event) in targets) broadcast(channel, event)
    }

    /** The table's rows that pass every filter of the query, in its order, cut by offset and limit. */
    private fun select(table: String, query: List<Pair<String, String>>): List<JsonObject> {
        var rows: List<JsonObject> = synchronized(tables) { tables[table].orEmpty().toList() }
        var limit: Int? = null
        var offset = 0
        var order: List<String> = emptyList()
        for ((key, value) in query) {
            when (key) {
                "select" -> Unit
                "limit" -> limit = value.toInt()
                "offset" -> offset = value.toInt()
                "order" -> order = value.split(",")
                else -> {
                    val operator = value.substringBefore('.')
                    val operand = value.substringAfter('.')
                    rows = rows.filter { row ->
                        val cmp = compare(row[key], JsonPrimitive(operand)) ?: return@filter false
                        when (operator) {
                            "eq" -> cmp == 0
                            "neq" -> cmp != 0
                            "gt" -> cmp > 0
                            "gte" -> cmp >= 0
                            "lt" -> cmp < 0
                            "lte" -> cmp <= 0
                            else -> throw IllegalArgumentException("operator $operator")
                        }
                    }
                }
            }
        }
        // The last ordering column is applied first, so the first one decides.
        for (term in order.reversed()) {
            val parts = term.split(".")
            val descending = parts.getOrNull(1) == "desc"
            val nullsFirst = parts.getOrNull(2)?.let { it == "nullsfirst" } ?: descending
            rows = rows.sortedWith { a, b ->
                val x = a[parts[0]]?.takeIf { it !is JsonNull }
                val y = b[parts[0]]?.takeIf { it !is JsonNull }
                when {
                    x == null && y == null -> 0
                    x == null -> if (nullsFirst) -1 else 1
                    y == null -> if (nullsFirst) 1 else -1
                    else -> (compare(x, y.jsonPrimitive) ?: 0) * if (descending) -1 else 1
                }
            }
        }
        return rows.drop(offset).let { if (limit != null) it.take(limit) else it }
    }

    /** Numbers compare as numbers, booleans and text as text; null when the column is missing or null. */
    private fun compare(value: JsonElement?, operand: JsonPrimitive): Int? {
        val primitive = (value as? JsonPrimitive)?.takeIf { it !is JsonNull } ?: return null
        val x = primitive.doubleOrNull
        val y = operand.content.toDoubleOrNull()
        if (x != null && y != null && primitive.booleanOrNull == null) return x.compareTo(y)
        return primitive.content.compareTo(operand.content)
    }

    companion object {
        const val ANON_KEY = "stand-in-anon-key"
    }
}
