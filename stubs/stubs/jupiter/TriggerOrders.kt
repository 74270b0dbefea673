// Jupiter's trigger (limit order) APIs for the Jupiter stand-in: v1 createOrder and execute, v2 auth, order history and cancel; their transactions run on the Solana RPC stand-in.
package stubs.jupiter

import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import com.google.crypto.tink.subtle.Ed25519Sign
import com.google.crypto.tink.subtle.Ed25519Verify
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Trigger orders with SOL as the input, kept by [jupiter]; transactions go to the node at [rpcUrl].
 * createOrder builds an unsigned transaction that moves the making amount from the maker to an
 * escrow account whose key is held here; execute sends the maker's signed copy to the node and,
 * once it landed without error, keeps the order as active. A wallet signs in with its ed25519
 * signature of a challenge and gets a bearer token, which lists its orders (active or past) and
 * cancels them: the cancel transaction, paid by the maker and signed here by the escrow, returns the
 * making amount; once it landed, the order is past (cancelled). Orders are not filled here.
 */
class TriggerOrders(jupiter: JupiterStandIn, private val rpcUrl: String) {
    private class Order(
        val id: String, val maker: String, val outputMint: String, val making: Long, val taking: Long,
        val outputDecimals: Int, val expiredAt: Long?, val createdAt: Instant,
    ) {
        var status = "active"
    }

    private val escrowSeed = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val escrow = Base58.encode(SolanaWallet.publicKeyOf(escrowSeed))
    private val orders = LinkedHashMap<String, Order>()
    /** Request id to the order it creates or cancels and the message the signed copy must carry. */
    private val created = HashMap<String, Pair<Order, ByteArray>>()
    private val cancels = HashMap<String, Pair<Order, ByteArray>>()
    private val challenges = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    private val http = OkHttpClient()

    init {
        jupiter.route("POST", "/trigger/v1/createOrder") { call ->
            val body = Json.parseToJsonElement(call.body).jsonObject
            fun text(o: JsonObject, key: String) = o[key]?.jsonPrimitive?.contentOrNull ?: throw JupiterStandIn.Failure(400, "$key is required")
            val maker = key(text(body, "maker"))
            if (text(body, "inputMint") != SOL) throw JupiterStandIn.Failure(400, "Only SOL as the input mint is supported")
            val params = body["params"] as? JsonObject ?: throw JupiterStandIn.Failure(400, "params is required")
            val making = text(params, "makingAmount").toLongOrNull()
            val taking = text(params, "takingAmount").toLongOrNull()
            if (making == null || taking == null || making <= 0 || taking <= 0) throw JupiterStandIn.Failure(400, "makingAmount and takingAmount must be positive integers")
            val expiredAt = params["expiredAt"]?.jsonPrimitive?.contentOrNull?.let { it.toLongOrNull() ?: throw JupiterStandIn.Failure(400, "expiredAt must be unix seconds") }
            if (expiredAt != null && expiredAt <= Instant.now().epochSecond) throw JupiterStandIn.Failure(400, "expiredAt must be in the future")
            val outputMint = text(body, "outputMint")
            val decimals = runCatching { rpc("getAsset", buildJsonObject { put("id", outputMint) }).jsonObject["token_info"]!!.jsonObject["decimals"]!!.jsonPrimitive.intOrNull!! }
                .getOrElse { throw JupiterStandIn.Failure(400, "Unknown output mint") }
            val order = Order(Base58.encode(ByteArray(32).also { SecureRandom().nextBytes(it) }), maker, outputMint, making, taking, decimals, expiredAt, Instant.now())
            val message = message(1, maker, 0, 1, making)
            val requestId = UUID.randomUUID().toString()
            created[requestId] = order to message
            buildJsonObject { put("order", order.id); put("transaction", wire(ByteArray(64), message)); put("requestId", requestId) }
        }
        jupiter.route("POST", "/trigger/v1/execute") { call ->
            val body = Json.parseToJsonElement(call.body).jsonObject
            val (order, message) = created.remove(body["requestId"]?.jsonPrimitive?.contentOrNull) ?: throw JupiterStandIn.Failure(400, "Unknown requestId")
            val signed = body["signedTransaction"]?.jsonPrimitive?.contentOrNull ?: throw JupiterStandIn.Failure(400, "signedTransaction is required")
            val (signature, error) = land(signed, message)
            if (error == null) orders[order.id] = order
            buildJsonObject { put("signature", signature); put("status", if (error == null) "Success" else "Failed"); put("error", error) }
        }
        jupiter.route("POST", "/trigger/v2/auth/challenge") { call ->
            val wallet = key(Json.parseToJsonElement(call.body).jsonObject["walletPubkey"]?.jsonPrimitive?.contentOrNull.orEmpty())
            val challenge = "Sign in to trigger orders: " + UUID.randomUUID()
            challenges[wallet] = challenge
            buildJsonObject { put("challenge", challenge) }
        }
        jupiter.route("POST", "/trigger/v2/auth/verify") { call ->
            val body = Json.parseToJsonElement(call.body).jsonObject
            val wallet = key(body["walletPubkey"]?.jsonPrimitive?.contentOrNull.orEmpty())
            val challenge = challenges.remove(wallet) ?: throw JupiterStandIn.Failure(401, "No challenge for this wallet")
            try {
                Ed25519Verify(Base58.decode(wallet)).verify(Base58.decode(body["signature"]?.jsonPrimitive?.contentOrNull.orEmpty()), challenge.toByteArray())
            } catch (e: GeneralSecurityException) {
                throw JupiterStandIn.Failure(401, "Invalid signature")
            }
            val token = UUID.randomUUID().toString()
            tokens[token] = wallet
            buildJsonObject { put("token", token) }
        }
        jupiter.route("GET", "/trigger/v2/orders/history") { call ->
            val maker = bearer(call)
            val active = when (call.query["state"]) { "active" -> true; "past" -> false; else -> throw JupiterStandIn.Failure(400, "state must be active or past") }
            val listed = orders.values.filter { it.maker == maker && (it.status == "active") == active }.sortedByDescending { it.createdAt }
                .drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: 50)
            buildJsonObject { put("orders", JsonArray(listed.map { listing(it, jupiter.prices[SOL]) })) }
        }
        jupiter.route("POST", "/trigger/v2/orders/price/cancel/*") { call ->
            val order = owned(call)
            if (order.status != "active") throw JupiterStandIn.Failure(400, "Order is not active")
            val message = message(2, order.maker, 1, 0, order.making)
            val requestId = UUID.randomUUID().toString()
            cancels[requestId] = order to message
            buildJsonObject { put("id", order.id); put("transaction", wire(Ed25519Sign(escrowSeed).sign(message), message)); put("requestId", requestId) }
        }
        jupiter.route("POST", "/trigger/v2/orders/price/confirm-cancel/*") { call ->
            val order = owned(call)
            val body = Json.parseToJsonElement(call.body).jsonObject
            val requestId = body["cancelRequestId"]?.jsonPrimitive?.contentOrNull
            val (cancelled, message) = cancels[requestId]?.takeIf { it.first === order } ?: throw JupiterStandIn.Failure(400, "Unknown cancelRequestId")
            val (signature, error) = land(body["signedTransaction"]?.jsonPrimitive?.contentOrNull.orEmpty(), message)
            if (error != null) throw JupiterStandIn.Failure(400, error)
            cancels.remove(requestId)
            cancelled.status = "cancelled"
            buildJsonObject { put("id", order.id); put("txSignature", signature) }
        }
    }

    private fun key(address: String): String =
        address.takeIf { runCatching { Base58.decode(it).size == 32 }.getOrDefault(false) } ?: throw JupiterStandIn.Failure(400, "Invalid wallet address")

    private fun bearer(call: JupiterStandIn.Call): String =
        tokens[call.headers["authorization"]?.removePrefix("Bearer ")] ?: throw JupiterStandIn.Failure(401, "Unauthorized")

    private fun owned(call: JupiterStandIn.Call): Order =
        orders[call.path.substringAfterLast('/')]?.takeIf { it.maker == bearer(call) } ?: throw JupiterStandIn.Failure(404, "Order not found")

    /** The order as the history lists it, amounts in whole units; the target price from the SOL price. */
    private fun listing(o: Order, solUsd: Double?) = buildJsonObject {
        val input = BigDecimal.valueOf(o.making, 9)
        val output = BigDecimal.valueOf(o.taking, o.outputDecimals)
        put("id", o.id); put("inputMint", SOL); put("outputMint", o.outputMint)
        put("inputAmount", input.stripTrailingZeros().toPlainString()); put("outputAmount", output.stripTrailingZeros().toPlainString())
        put("triggerPriceUsd", solUsd?.let { input.toDouble() * it / output.toDouble() })
        put("status", o.status); put("orderType", "limit"); put("createdAt", o.createdAt.toString())
        put("expiredAt", o.expiredAt?.let { Instant.ofEpochSecond(it).toString() })
    }

    /**
     * A legacy message with the keys maker, escrow and the System program, the node's blockhash and
     * one System transfer of [lamports] between key [from] and key [to]; [signers] of the keys sign.
     */
    private fun message(signers: Int, maker: String, from: Int, to: Int, lamports: Long): ByteArray {
        val blockhash = rpc("getLatestBlockhash", JsonArray(emptyList())).jsonObject["value"]!!.jsonObject["blockhash"]!!.jsonPrimitive.content
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(signers.toByte(), 0, 1, 3))
        for (key in listOf(maker, escrow, SYSTEM, blockhash)) out.write(Base58.decode(key))
        out.write(byteArrayOf(1, 2, 2, from.toByte(), to.toByte(), 12))
        out.write(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(2).putLong(lamports).array())
        return out.toByteArray()
    }

    /** The wire transaction: the maker's signature slot, the escrow's signature when it signs, the message. */
    private fun wire(signature: ByteArray, message: ByteArray): String {
        val signatures = if (message[0].toInt() == 2) listOf(ByteArray(64), signature) else listOf(signature)
        return Base64.getEncoder().encodeToString(byteArrayOf(signatures.size.toByte()) + signatures.reduce(ByteArray::plus) + message)
    }

    /** Sends [signed], which must carry [message], to the node; gives its signature and the error, null once it landed without one. */
    private fun land(signed: String, message: ByteArray): Pair<String?, String?> {
        val bytes = runCatching { Base64.getDecoder().decode(signed) }.getOrNull() ?: return null to "Invalid signed transaction"
        if (bytes.isEmpty() || !bytes.copyOfRange(1 + 64 * bytes[0], bytes.size).contentEquals(message)) return null to "Signed transaction does not match the request"
        val signature = try {
            rpc("sendTransaction", buildJsonArray { add(signed); add(buildJsonObject { put("encoding", "base64") }) }).jsonPrimitive.content
        } catch (e: JupiterStandIn.Failure) {
            return null to e.message
        }
        val err = rpc("getSignatureStatuses", buildJsonArray { add(buildJsonArray { add(signature) }) }).jsonObject["value"]!!.jsonArray[0].jsonObject["err"]
        return signature to (if (err == null || err is JsonNull) null else "Transaction failed: $err")
    }

    private fun rpc(method: String, params: JsonElement): JsonElement {
        val request = buildJsonObject { put("jsonrpc", "2.0"); put("id", 1); put("method", method); put("params", params) }
        val reply = http.newCall(Request.Builder().url(rpcUrl).post(request.toString().toRequestBody("application/json".toMediaType())).build()).execute()
            .use { Json.parseToJsonElement(it.body!!.string()).jsonObject }
        reply["error"]?.let { throw JupiterStandIn.Failure(400, it.jsonObject["message"]?.jsonPrimitive?.content ?: it.toString()) }
        return reply["result"]!!
    }

    companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
        const val SYSTEM = "11111111111111111111111111111111"
    }
}
