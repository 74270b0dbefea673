/*
 * Sends a signed base64 transaction as a JSON-RPC sendTransaction POST and returns the signature
 * string from the reply. HeliusSender only supplies its own URL key and default to the top-level
 * sendRaw, which JitoSender also calls. sendRaw reads the URL setting on every send, posts on the
 * IO dispatcher, and turns HTTP failures and JSON-RPC error objects into RpcException.
 */
package app.supabase

import C1.get
import app.wallet.TokenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rpc.RpcException

/**
 * Sends signed transactions through Helius' staked connections (engine "Helius Staked"): JSON-RPC
 * sendTransaction to the helius_sender_url setting when it is set, else [DEFAULT_URL].
 */
class HeliusSender(private val httpClient: OkHttpClient, private val settings: TokenRepository) {
    /** Sends [signedBase64] without preflight and gives its signature. */
    suspend fun sendTransaction(signedBase64: String): String = sendRaw(httpClient, settings, URL_KEY, DEFAULT_URL, signedBase64)

    companion object {
        const val DEFAULT_URL = "https://YOUR_SENDER_ENDPOINT.helius-rpc.com/fast"
        @JvmField val URL_KEY = C1.f("helius_sender_url")
    }
}

/** JSON-RPC sendTransaction of a base64 transaction, skipping preflight, to the URL that [key] sets; an RPC error throws RpcException. */
internal suspend fun sendRaw(httpClient: OkHttpClient, settings: TokenRepository, key: C1.f, defaultUrl: String, signedBase64: String): String {
    // A missing, empty or whitespace-only setting falls back to defaultUrl; first() takes one
    // snapshot, so a changed setting applies from the next send.
    val url = settings.dataStoreHolder.data.first().get<String>(key).orEmpty().ifBlank { defaultUrl }
    val body = buildJsonObject {
        put("jsonrpc", "2.0")
        put("id", 1)
        put("method", "sendTransaction")
        put("params", buildJsonArray {
            add(signedBase64)
            // skipPreflight skips the node's simulation, and maxRetries 0 asks the node not to
            // rebroadcast, so any resending is up to the caller.
            add(buildJsonObject { put("encoding", "base64"); put("skipPreflight", true); put("maxRetries", 0) })
        })
    }.toString()
    val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
    val response = withContext(Dispatchers.IO) {
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // Non-2xx statuses throw with the code and raw body before parsing; a 2xx body that is
            // not a JSON object throws from the parse instead.
            if (!response.isSuccessful) throw RpcException("HTTP ${response.code}: $text", response.code)
            Json.parseToJsonElement(text).jsonObject
        }
    }
    val error = response["error"]
    // Only an error given as a JSON object throws here, and with no code passed, unlike
    // RpcClient.extractResult.
    if (error != null && error is kotlinx.serialization.json.JsonObject) {
        throw RpcException(error["message"]?.jsonPrimitive?.content ?: error.toString())
    }
    return response["result"]?.jsonPrimitive?.content ?: throw RpcException("No signature returned")
}
