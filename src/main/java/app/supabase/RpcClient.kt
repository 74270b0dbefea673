package app.supabase

import app.wallet.TokenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rpc.RpcException

/**
 * Solana JSON-RPC over HTTP POST. The node is the custom_rpc_url setting when it is set, else
 * [DEFAULT_RPC_URL]; the setting is read on every call.
 */
class RpcClient(
    private val httpClient: OkHttpClient,
    private val settings: TokenRepository,
) {
    /** Sends one request and gives the whole response object (result or error). */
    suspend fun call(method: String, params: JsonArray): JsonObject {
        val url = (settings.themeRepo.first() as String?).orEmpty().ifBlank { DEFAULT_RPC_URL }
        val body = buildJsonObject {
            put("jsonrpc", "2.0")
            put("id", 1)
            put("method", method)
            put("params", params)
        }.toString()
        val request = Request.Builder()
            .url(url)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return withContext(Dispatchers.IO) {
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw RpcException("HTTP ${response.code}: $text", response.code)
                Json.parseToJsonElement(text).jsonObject
            }
        }
    }

    /** The node's URL as [call] reads it, for callers outside a coroutine (it blocks for the setting). */
    fun url(): String = runBlocking { (settings.themeRepo.first() as String?).orEmpty().ifBlank { DEFAULT_RPC_URL } }

    /** The result of a response; an RPC error throws RpcException with its message and code. */
    fun extractResult(response: JsonObject): JsonElement {
        val error = response["error"]
        if (error != null && error != JsonNull) {
            val message = error.jsonObject["message"]?.jsonPrimitive?.contentOrNull ?: error.toString()
            throw RpcException(message, error.jsonObject["code"]?.jsonPrimitive?.intOrNull ?: 0)
        }
        return response["result"] ?: JsonNull
    }

    companion object {
        const val DEFAULT_RPC_URL = "https://YOUR_ENDPOINT_ID-fast-mainnet.helius-rpc.com"
    }
}
