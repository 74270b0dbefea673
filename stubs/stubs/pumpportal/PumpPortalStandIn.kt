// Stand-in for PumpPortal's data websocket (wss://pumpportal.fun/api/data; the app's pumpportal_url setting): token creation and migration events, on loopback.
package stubs.pumpportal

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocketRaw
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Clients connect to `/api/data` and send `{"method":"subscribeNewToken"}` or
 * `{"method":"subscribeMigration"}`; each subscription is acknowledged with a `message`, and from
 * then on the client gets every `create` (new token) or `migration` event that [push] is handed,
 * by the event's `txType`. [drop] cuts every connection without a closing handshake, as a lost
 * network does.
 * Start: `PumpPortalStandIn()`, point pumpportal_url at [url].
 */
class PumpPortalStandIn : AutoCloseable {
    private val sessions = ConcurrentHashMap<WebSocketServerSession, MutableSet<String>>()

    private val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        install(WebSockets)
        routing {
            webSocketRaw("/api/data") {
                val methods = ConcurrentHashMap.newKeySet<String>()
                sessions[this] = methods
                try {
                    for (frame in incoming) {
                        when (frame) {
                            is Frame.Ping -> outgoing.send(Frame.Pong(frame.data))
                            is Frame.Text -> {
                                val method = Json.parseToJsonElement(frame.readText()).jsonObject["method"]?.jsonPrimitive?.content
                                val what = when (method) {
                                    "subscribeNewToken" -> "token creation"
                                    "subscribeMigration" -> "migration"
                                    else -> null
                                }
                                if (what != null) {
                                    methods.add(method!!)
                                    outgoing.send(Frame.Text("""{"message":"Successfully subscribed to $what events."}"""))
                                }
                            }
                            is Frame.Close -> break
                            else -> Unit
                        }
                    }
                } finally {
                    sessions.remove(this)
                }
            }
        }
    }.start(wait = false)

    private val port = runBlocking { server.engine.resolvedConnectors().first().port }

    fun url(): String = "ws://127.0.0.1:$port/api/data"
    override fun close() = server.stop(0, 0)

    /** Whether a connected client has sent [method]. */
    fun subscribed(method: String): Boolean = sessions.values.any { method in it }

    /**
     * Sends the event (a JSON object with its `txType`, `create` or `migration`) to every client
     * subscribed to that kind of event.
     */
    fun push(event: String) {
        val method = when (Json.parseToJsonElement(event).jsonObject["txType"]?.jsonPrimitive?.content) {
            "create" -> "subscribeNewToken"
            "migration" -> "subscribeMigration"
            else -> throw IllegalArgumentException("txType of $event")
        }
        for ((session, methods) in sessions) {
            if (method in methods) session.outgoing.trySend(Frame.Text(event))
        }
    }

    /** Cuts every connection: its output ends with no close frame. */
    fun drop() {
        for (session in sessions.keys) {
            sessions.remove(session)
            session.outgoing.close()
        }
    }
}
