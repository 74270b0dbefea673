/*
 * Wraps the Jupiter HTTP endpoints the wallet uses: swap quotes and builds, USD prices, token
 * search, trigger orders with a challenge-signature login, and submission of signed transactions.
 * Each request is built with OkHttp and an x-api-key header, its blocking execute runs on
 * Dispatchers.IO, and an empty body or a non-2xx status becomes an RpcException. The companion's
 * buildUnsignedTx takes the instruction JSON that fetchBuild returns and assembles an unsigned
 * version-0 transaction in base64, which the caller signs and hands to submitSignedTx. Trigger v2
 * calls can carry a bearer token, and authenticate caches one per wallet public key in the
 * instance's three auth fields.
 */
package app.wallet

import android.util.Base64
import app.encoding.ByteWriter
import rpc.RpcException
import app.solana.wallet.AccountFlags
import app.solana.wallet.AccountRef
import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import app.solana.wallet.TxBuilder
import com.sydario.wallet.service.BeamSubmitResponse
import com.sydario.wallet.service.JupiterService.CancelConfirmResponse
import com.sydario.wallet.service.JupiterService.CancelInitResponse
import com.sydario.wallet.service.JupiterService.OrderHistoryResponse
import com.sydario.wallet.service.JupiterService.SearchResultV2
import com.sydario.wallet.service.JupiterService.TriggerExecuteResponse
import com.sydario.wallet.service.JupiterService.TriggerOrderResponse
import java.net.URLEncoder
import java.util.Arrays
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One instance shares the OkHttpClient, the JSON parser and the cached auth token across all
 * calls.
 */
class JupiterApi(private val client: OkHttpClient) {
    @Suppress("SpellCheckingInspection")
    companion object {
        private const val API_KEY = "YOUR_JUPITER_API_KEY"

        /**
         * Tip recipients as base58 strings; buildUnsignedTx decodes one of them, picked at random,
         * as the writable receiving account of its extra tip instruction.
         */
        val keys = listOf(
            "96gYZGLnJYVFmbjzopPSU6QiEV5fGqZNyN9nmNhvrZU5",
            "HFqU5x63VTqvQss8hp11i4wVV8bD44PvwucfZ2bU7gRe",
            "Cw8CFyM9FkoMi7K7Crf6HNQqf4uEMzpKw6QNghXLvLkY",
            "ADaUMid9yfUytqMBgopwjb2DTLSokTSzL1zt6iGPaS49",
            "DfXygSm4jCyNCybVYYK6DwvWqjKee8pbDmJGcLWNDXjh",
            "ADuUkR4vqLUMWXxW9gh6D6L8pMSawimctcNZ5pGwDcEt",
            "DttWaMuVvTiduZRnguLF7jNxTgiMBZ1hyAumKUiL2KRL",
            "3AVi9Tg9Uo68tJfuvoKvqKNWKkC5wPdSSdeBnizKZ6jT",
        )

        /**
         * Compiles a version-0 message from the /build JSON in a fixed order: compute-budget
         * instructions (the limit kept, the price replaced), then setup, swap, cleanup, other, the
         * response's own tip, and finally an optional extra tip of tipAmount lamports.
         * computeUnitPrice is treated as a total budget and is spread over the unit limit. The
         * result has one zeroed 64-byte slot per required signer, so it has to be signed before it
         * is submitted.
         */
        fun buildUnsignedTx(build: BuildResponse, userPublicKey: String, computeUnitPrice: Int, tipAmount: Long?): String {
            val userKeyBytes = Base58.decode(userPublicKey)
            val allIx = mutableListOf<TxBuilder.Instruction>()
            val raw = build.rawJson
            // Any missing or mistyped section becomes empty or null, so its instructions are
            // simply left out.
            val computeBudgetIxs = raw["computeBudgetInstructions"] as? JsonArray ?: JsonArray(emptyList())
            val setupIxs = raw["setupInstructions"] as? JsonArray ?: JsonArray(emptyList())
            val swapIx = raw["swapInstruction"] as? JsonObject
            val cleanupIx = raw["cleanupInstruction"] as? JsonObject
            val otherIxs = raw["otherInstructions"] as? JsonArray ?: JsonArray(emptyList())
            val tipIx = raw["tipInstruction"] as? JsonObject
            val altMap = raw["addressesByLookupTableAddress"] as? JsonObject ?: JsonObject(emptyMap())
            val blockhashObj = raw["blockhashWithMetadata"] as? JsonObject
            // The blockhash must be a JSON array of byte values; if it is missing, this throws
            // before any instruction is built.
            val recentBlockhash = blockhashObj?.get("blockhash") as? JsonArray
                ?: throw RpcException("Missing blockhash in /build response")

            var unitsLimit = 0u
            for (ixJson in computeBudgetIxs) {
                // Entries that TxBuilder.fromJson cannot parse are skipped without an error.
                val ix = TxBuilder.fromJson(ixJson.jsonObject) ?: continue
                // Drop any compute-unit-price instruction; a fresh one is added below.
                if (ix.data.isNotEmpty() && ix.data[0] == 3.toByte()) continue
                // Tag 2 is a unit-limit instruction, whose little-endian u32 follows the tag. For
                // example, bytes 40 0D 03 00 give 0x00030D40 = 200000 units.
                if (ix.data.size >= 5 && ix.data[0] == 2.toByte()) {
                    unitsLimit = ((ix.data[1].toInt() and 0xFF) or
                        ((ix.data[2].toInt() and 0xFF) shl 8) or
                        ((ix.data[3].toInt() and 0xFF) shl 16) or
                        ((ix.data[4].toInt() and 0xFF) shl 24)).toUInt()
                }
                allIx.add(ix)
            }
            // The fallback of 400000 is both the divisor for the price below and the limit that
            // the instruction added next declares, so the two stay consistent.
            val effectiveLimit = if (unitsLimit > 0u) unitsLimit else 400000u
            if (unitsLimit == 0u) {
                val data = ByteArray(5)
                data[0] = 2
                // The data holds tag 2 followed by 400000, the same layout that the parsing above
                // reads.
                TxBuilder.writeU32(1, 400000, data)
                allIx.add(TxBuilder.Instruction(TxBuilder.computeBudgetProgram, emptyList(), data))
            }
            // Example: computeUnitPrice 10000 with a limit of 400000 gives ceil(10000 × 1e6 /
            // 400000) = 25000 micro-lamports per unit. Rounding up keeps the total fee at or above
            // the requested budget.
            val microLamportsPrice = Math.ceil(computeUnitPrice * 1_000_000.0 / effectiveLimit.toDouble()).toLong()
            val uPriceData = ByteArray(9)
            uPriceData[0] = 3
            // Tag 3 followed by the price as a little-endian u64, built one byte at a time from
            // the lowest byte up.
            for (i in 0..7) uPriceData[1 + i] = ((microLamportsPrice ushr (i * 8)) and 0xFF).toByte()
            allIx.add(TxBuilder.Instruction(TxBuilder.computeBudgetProgram, emptyList(), uPriceData))
            for (ixJson in setupIxs) {
                TxBuilder.fromJson(ixJson.jsonObject)?.let { allIx.add(it) }
            }
            swapIx?.let { TxBuilder.fromJson(it)?.let { allIx.add(it) } }
            cleanupIx?.let { TxBuilder.fromJson(it)?.let { allIx.add(it) } }
            for (ixJson in otherIxs) {
                TxBuilder.fromJson(ixJson.jsonObject)?.let { allIx.add(it) }
            }
            tipIx?.let { TxBuilder.fromJson(it)?.let { allIx.add(it) } }
            // A null or non-positive tipAmount adds no extra tip.
            if (tipAmount != null && tipAmount > 0) {
                val tipIndex = Random.nextInt(keys.size)
                val tipAccountBytes = Base58.decode(keys[tipIndex])
                // Twelve bytes: a u32 value of 2, then the tip amount as a little-endian u64
                // starting at offset 4. The user signs and pays, and the chosen tip account
                // receives.
                val tipData = ByteArray(12)
                TxBuilder.writeU32(0, 2, tipData)
                for (i in 0..7) tipData[4 + i] = ((tipAmount ushr (i * 8)) and 0xFF).toByte()
                allIx.add(TxBuilder.Instruction(
                    TxBuilder.tipProgramId,
                    listOf(AccountRef(userKeyBytes, true, true), AccountRef(tipAccountBytes, false, true)),
                    tipData
                ))
            }
            val addressTableLookups = mutableListOf<TxBuilder.AddressLookup>()
            // A table whose own key fails to decode is dropped whole; inside a table, addresses
            // that fail to decode are left out of its list.
            for ((tableKey, addrsJson) in altMap) {
                val addr = runCatching { Base58.decode(tableKey) }.getOrNull() ?: continue
                val addrs = (addrsJson as? JsonArray) ?: continue
                val addresses = addrs.mapNotNull {
                    val address = it.jsonPrimitive.content
                    runCatching { Base58.decode(address) }.getOrNull()
                }
                addressTableLookups.add(TxBuilder.AddressLookup(addr, addresses))
            }
            if (recentBlockhash.size != 32) {
                throw RpcException("Invalid blockhash in /build response")
            }
            val blockhashBytes = ByteArray(32)
            // Each element is read as an int and narrowed to a byte, so 255 is stored as the byte
            // -1.
            for (i in 0 until 32) blockhashBytes[i] = recentBlockhash[i].jsonPrimitive.int.toByte()

            val keyFlags = mutableMapOf<String, AccountFlags>()
            val keyBytes = mutableMapOf<String, ByteArray>()
            // The user key is added first. Because mutableMapOf keeps insertion order, it comes
            // first among writable signers and gets index 0, the fee-payer slot.
            TxBuilder.addKey(keyFlags, keyBytes, userKeyBytes, isSigner = true, isWritable = true, isFromInstruction = false)
            for (ix in allIx) {
                // Program ids are added with isFromInstruction set; the flags that come back mark
                // them as programs, which keeps them out of the lookup tables below.
                TxBuilder.addKey(keyFlags, keyBytes, ix.programId, isSigner = false, isWritable = false, isFromInstruction = true)
                for (acc in ix.accounts) {
                    TxBuilder.addKey(keyFlags, keyBytes, acc.pubkey, acc.isSigner, acc.isWritable, isFromInstruction = false)
                }
            }
            // Maps a key's string form to its (table, position) pair. When an address appears more
            // than once, the first table and position are kept.
            val altAddressIndex = mutableMapOf<String, Pair<Int, Int>>()
            for ((tableIndex, lookup) in addressTableLookups.withIndex()) {
                for ((addrIndex, addressBytes) in lookup.addresses.withIndex()) {
                    val key = TxBuilder.encode(addressBytes)
                    if (altAddressIndex[key] == null) altAddressIndex[key] = Pair(tableIndex, addrIndex)
                }
            }
            val staticWriteSigner = mutableListOf<ByteArray>()
            val staticReadSigner = mutableListOf<ByteArray>()
            val staticWriteNonSigner = mutableListOf<ByteArray>()
            val staticReadNonSigner = mutableListOf<ByteArray>()
            val altWritableIndices = MutableList(addressTableLookups.size) { mutableListOf<Int>() }
            val altReadonlyIndices = MutableList(addressTableLookups.size) { mutableListOf<Int>() }
            // Signers always stay static. A non-program key found in a table is loaded through
            // that table, as writable or readonly. Programs and keys found in no table become
            // static non-signers.
            for ((key, flags) in keyFlags) {
                val bytes = keyBytes[key]!!
                when {
                    flags.isSigner && flags.isWritable -> staticWriteSigner.add(bytes)
                    flags.isSigner -> staticReadSigner.add(bytes)
                    flags.isProgram || altAddressIndex.containsKey(key) -> if (!flags.isProgram && altAddressIndex.containsKey(key)) {
                        val pair = altAddressIndex[key]!!
                        if (flags.isWritable) altWritableIndices[pair.first].add(pair.second)
                        else altReadonlyIndices[pair.first].add(pair.second)
                    } else {
                        if (flags.isWritable) staticWriteNonSigner.add(bytes)
                        else staticReadNonSigner.add(bytes)
                    }
                    flags.isWritable -> staticWriteNonSigner.add(bytes)
                    else -> staticReadNonSigner.add(bytes)
                }
            }
            // The order writable signers, readonly signers, writable non-signers, readonly
            // non-signers is required, because the three header counts below describe the account
            // list by these group sizes.
            val staticKeys = mutableListOf<ByteArray>()
            staticKeys.addAll(staticWriteSigner)
            staticKeys.addAll(staticReadSigner)
            staticKeys.addAll(staticWriteNonSigner)
            staticKeys.addAll(staticReadNonSigner)
            val keyIndexMap = mutableMapOf<String, Int>()
            for ((i, k) in staticKeys.withIndex()) keyIndexMap[TxBuilder.encode(k)] = i
            // Keys loaded from tables are numbered after the static keys: the writable ones from
            // every table first, then the readonly ones, in table order. This matches how the
            // writable and readonly index lists are written out below.
            var nextIdx = staticKeys.size
            for (table in addressTableLookups.indices) {
                for (idx in altWritableIndices[table]) {
                    val k = TxBuilder.encode(addressTableLookups[table].addresses[idx])
                    if (!keyIndexMap.containsKey(k)) { keyIndexMap[k] = nextIdx; nextIdx++ }
                }
            }
            for (table in addressTableLookups.indices) {
                for (idx in altReadonlyIndices[table]) {
                    val k = TxBuilder.encode(addressTableLookups[table].addresses[idx])
                    if (!keyIndexMap.containsKey(k)) { keyIndexMap[k] = nextIdx; nextIdx++ }
                }
            }
            // For example, with only the user signing, there is 1 required signature and 0
            // readonly signers.
            val numRequiredSignatures = (staticWriteSigner.size + staticReadSigner.size).toByte()
            val numReadonlySigned = staticReadSigner.size.toByte()
            val numReadonlyUnsigned = staticReadNonSigner.size.toByte()
            val compiledIxs = allIx.map { ix ->
                val pi = keyIndexMap[TxBuilder.encode(ix.programId)]!!
                val ai = ix.accounts.map { keyIndexMap[TxBuilder.encode(it.pubkey)]!!.toByte() }.toByteArray()
                TxBuilder.CompiledInstruction(pi.toByte(), ai, ix.data)
            }
            val msg = ByteWriter()
            // The 0x80 prefix marks a versioned message with version 0, which is the only format
            // that carries the address-table section written at the end.
            msg.writeByte(0x80.toByte())
            msg.writeByte(numRequiredSignatures)
            msg.writeByte(numReadonlySigned)
            msg.writeByte(numReadonlyUnsigned)
            msg.writeCompactU16(staticKeys.size)
            for (k in staticKeys) msg.writeBytes(k)
            msg.writeBytes(blockhashBytes)
            msg.writeCompactU16(compiledIxs.size)
            for (ix in compiledIxs) {
                msg.writeByte(ix.programIdIndex)
                msg.writeCompactU16(ix.accountIndices.size)
                msg.writeBytes(ix.accountIndices)
                msg.writeCompactU16(ix.data.size)
                msg.writeBytes(ix.data)
            }
            // Tables with no referenced addresses are left out. Because withIndex keeps each
            // table's original index, the right index lists are still paired with each table, and
            // unused tables never took a key number.
            val usedAltLookups = addressTableLookups.withIndex().filter {
                altWritableIndices[it.index].isNotEmpty() || altReadonlyIndices[it.index].isNotEmpty()
            }
            msg.writeCompactU16(usedAltLookups.size)
            for ((i, lookup) in usedAltLookups) {
                msg.writeBytes(lookup.addressTable)
                msg.writeCompactU16(altWritableIndices[i].size)
                msg.writeBytes(ByteArray(altWritableIndices[i].size) { altWritableIndices[i][it].toByte() })
                msg.writeCompactU16(altReadonlyIndices[i].size)
                msg.writeBytes(ByteArray(altReadonlyIndices[i].size) { altReadonlyIndices[i][it].toByte() })
            }
            val wire = ByteWriter()
            // The count is masked with 0xFF to read the signed byte as an unsigned value.
            val signatureCount = numRequiredSignatures.toInt() and 0xFF
            wire.writeCompactU16(signatureCount)
            // Empty signature slots, filled in when the transaction is signed.
            for (i in 0 until signatureCount) wire.writeBytes(ByteArray(64))
            // Only the first msg.size bytes of the writer's buffer are copied, so the transaction
            // excludes any unused capacity.
            wire.writeBytes(Arrays.copyOf(msg.buffer, msg.size))
            val txB64 = Base64.encodeToString(Arrays.copyOf(wire.buffer, wire.size), Base64.NO_WRAP)
            android.util.Log.d("BeamDebug", "unsignedTx (b64, ${txB64.length} chars): $txB64")
            android.util.Log.d("BeamDebug", "  ix count=${allIx.size} alt count=${addressTableLookups.size}")
            return txB64
        }
    }

    private var authToken: String? = null
    private var authWallet: String? = null
    private var authExpiresAt: Long = 0
    private val json = Json { ignoreUnknownKeys = true }
    private val jsonMediaType = "application/json".toMediaType()

    /**
     * Returns the cached token when it belongs to the same public key and has not expired.
     * Otherwise it runs challenge, sign, verify in that order: it requests a challenge string,
     * signs its bytes with the private key, and sends the base58 signature back for a token.
     * Neither request sends a bearer header. The new token replaces the cache only after verify
     * succeeds.
     */
    suspend fun authenticate(privateKeyBase58: String): String {
        val publicKey = SolanaWallet.publicKeyFromPrivate(privateKeyBase58)
        if (authToken != null && authWallet == publicKey && authExpiresAt > System.currentTimeMillis()) {
            return authToken!!
        }
        val challengeBody = buildJsonObject {
            put("walletPubkey", publicKey)
            put("type", "message")
        }
        val challengeResp = postTriggerApi("/auth/challenge", challengeBody, authToken = null)
        val challengeJson = json.parseToJsonElement(challengeResp).jsonObject
        val challenge = (challengeJson["challenge"] ?: throw RpcException("Missing challenge in /auth/challenge response")).jsonPrimitive.content
        // The challenge string itself is signed, converted with the default charset, and is not
        // decoded first.
        val challengeBytes = challenge.toByteArray()
        val signatureBytes = SolanaWallet.signMessage(privateKeyBase58, challengeBytes)
        val signatureBase58 = Base58.encode(signatureBytes)
        val verifyBody = buildJsonObject {
            put("type", "message")
            put("walletPubkey", publicKey)
            put("signature", signatureBase58)
        }
        val verifyResp = postTriggerApi("/auth/verify", verifyBody, authToken = null)
        val verifyJson = json.parseToJsonElement(verifyResp).jsonObject
        val token = (verifyJson["token"] ?: throw RpcException("Missing token in /auth/verify response")).jsonPrimitive.content
        authToken = token
        authWallet = publicKey
        authExpiresAt = System.currentTimeMillis() + 86_100_000L // 23 h 55 min
        return token
    }

    suspend fun createTriggerOrder(
        inputMint: String, outputMint: String, maker: String,
        makingAmount: String, takingAmount: String, expiredAt: Int?,
        inputTokenProgram: String, outputTokenProgram: String,
    ): TriggerOrderResponse {
        // The amounts are passed through as strings. expiredAt is sent as a string and only when
        // it is given.
        val params = buildJsonObject {
            put("makingAmount", makingAmount)
            put("takingAmount", takingAmount)
            if (expiredAt != null) put("expiredAt", expiredAt.toString())
        }
        val body = buildJsonObject {
            put("inputMint", inputMint)
            put("outputMint", outputMint)
            put("maker", maker)
            // The maker also pays. The compute price is left as "auto", and SOL wrapping is turned
            // on.
            put("payer", maker)
            put("params", params)
            put("computeUnitPrice", "auto")
            put("inputTokenProgram", inputTokenProgram)
            put("outputTokenProgram", outputTokenProgram)
            put("wrapAndUnwrapSol", true)
        }
        val req = Request.Builder()
        // This uses the v1 trigger path directly instead of the v2 helpers, so a failure's message
        // is the raw body, with no status code attached.
        req.url("https://api.jup.ag/trigger/v1/createOrder")
        req.addHeader("Content-Type", "application/json")
        req.addHeader("x-api-key", API_KEY)
        req.post(body.toString().toRequestBody(jsonMediaType))
        val request = req.build()
        val resp = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        if (!resp.isSuccessful) throw RpcException(resp.body?.string() ?: "Empty response")
        val bodyStr = resp.body?.string() ?: throw RpcException("Empty response")
        return json.decodeFromString<TriggerOrderResponse>(bodyStr)
    }

    suspend fun executeTriggerOrder(signedTransaction: String, requestId: String?): String {
        val body = buildJsonObject {
            put("signedTransaction", signedTransaction)
            if (requestId != null) put("requestId", requestId)
        }
        val req = Request.Builder()
        req.url("https://api.jup.ag/trigger/v1/execute")
        req.addHeader("Content-Type", "application/json")
        req.addHeader("x-api-key", API_KEY)
        req.post(body.toString().toRequestBody(jsonMediaType))
        val request = req.build()
        val resp = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        if (!resp.isSuccessful) throw RpcException(resp.body?.string() ?: "Empty response")
        val bodyStr = resp.body?.string() ?: throw RpcException("Empty response")
        val result = json.decodeFromString<TriggerExecuteResponse>(bodyStr)
        // A "Failed" status or any error field counts as failure even when the HTTP call
        // succeeded. The error text is preferred as the message when there is one.
        if (result.status == "Failed" || result.error != null) {
            throw RpcException(result.error ?: "Trigger order failed")
        }
        return result.signature ?: throw RpcException("No signature returned")
    }

    suspend fun fetchOrderHistory(wallet: String, state: String, limit: Int, offset: Int): OrderHistoryResponse {
        // The query values are inserted without URL encoding.
        val queryParams = "/orders/history?state=$state&limit=$limit&offset=$offset"
        // The wallet argument is passed in the token slot, so it is sent as the Authorization
        // bearer value.
        val resp = getTriggerApi(queryParams, wallet)
        return json.decodeFromString(OrderHistoryResponse.serializer(), resp)
    }

    suspend fun cancelOrder(wallet: String, orderPubkey: String): CancelInitResponse {
        // Sends an empty JSON object, with the wallet argument as the bearer value. The response,
        // once decoded, is expected to hold the transaction to sign and the cancelRequestId that
        // confirmCancel needs.
        val resp = postTriggerApi("/orders/price/cancel/$orderPubkey", JsonObject(emptyMap()), wallet)
        return json.decodeFromString(CancelInitResponse.serializer(), resp)
    }

    suspend fun confirmCancel(wallet: String, orderPubkey: String, signedTransaction: String, cancelRequestId: String): CancelConfirmResponse {
        val body = buildJsonObject {
            put("signedTransaction", signedTransaction)
            put("cancelRequestId", cancelRequestId)
        }
        // This is the second step after cancelOrder, sending back its cancelRequestId together
        // with the signed transaction.
        val resp = postTriggerApi("/orders/price/confirm-cancel/$orderPubkey", body, wallet)
        return json.decodeFromString(CancelConfirmResponse.serializer(), resp)
    }

    private suspend fun getTriggerApi(path: String, authToken: String?): String {
        val req = Request.Builder()
        req.url("https://api.jup.ag/trigger/v2$path")
        req.addHeader("Content-Type", "application/json")
        req.addHeader("x-api-key", API_KEY)
        if (authToken != null) {
            req.addHeader("Authorization", "Bearer $authToken")
        }
        val request = req.build()
        val resp = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        // The body is read before the status is checked, so a failure's message contains the path,
        // the HTTP code and the server's text. A missing body becomes "Empty response" whatever
        // the status.
        val body = resp.body?.string() ?: throw RpcException("Empty response")
        if (!resp.isSuccessful) {
            throw RpcException("Trigger $path (${resp.code}): $body")
        }
        return body
    }

    /**
     * Works like getTriggerApi but sends body as a JSON POST. A null authToken leaves out the
     * Authorization header, which is how authenticate's two calls are made.
     */
    private suspend fun postTriggerApi(path: String, body: JsonObject, authToken: String?): String {
        val req = Request.Builder()
        req.url("https://api.jup.ag/trigger/v2$path")
        req.addHeader("Content-Type", "application/json")
        req.addHeader("x-api-key", API_KEY)
        if (authToken != null) {
            req.addHeader("Authorization", "Bearer $authToken")
        }
        req.post(body.toString().toRequestBody(jsonMediaType))
        val request = req.build()
        val resp = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        val responseBody = resp.body?.string() ?: throw RpcException("Empty response")
        if (!resp.isSuccessful) {
            throw RpcException("Trigger $path (${resp.code}): $responseBody")
        }
        return responseBody
    }

    suspend fun httpGet(url: String, apiKey: String?): String {
        val req = Request.Builder()
            .url(url)
            .addHeader("x-api-key", apiKey ?: API_KEY)
            .build()
        val resp = withContext(Dispatchers.IO) { client.newCall(req).execute() }
        val body = resp.body?.string() ?: throw RpcException("Empty response")
        if (!resp.isSuccessful) throw RpcException("${resp.code}: $body")
        return body
    }

    suspend fun fetchQuote(
        inputMint: String, outputMint: String, amount: Long, slippageBps: Int
    ): MetisQuote {
        val url = "https://api.jup.ag/swap/v1/quote?" +
            "inputMint=$inputMint&outputMint=$outputMint&amount=$amount&slippageBps=$slippageBps"
        // The mints and numbers go into the query without encoding.
        val body = httpGet(url, API_KEY)
        val rawJson = json.parseToJsonElement(body)
        // A missing outAmount becomes "0" rather than an error; the full JSON is kept for later
        // use.
        val outAmount = rawJson.jsonObject["outAmount"]?.jsonPrimitive?.content ?: "0"
        return MetisQuote(rawJson, outAmount)
    }

    suspend fun fetchBuild(
        inputMint: String,
        outputMint: String,
        amount: Long,
        taker: String,
        slippageBps: Int,
        useJitoTip: Boolean = false,
        tipAmount: Long? = null,
        priorityFeeLamports: Long? = null
    ): BuildResponse {
        val params = mutableListOf(
            "inputMint=$inputMint",
            "outputMint=$outputMint",
            "amount=$amount",
            "taker=$taker",
            "slippageBps=$slippageBps"
        )
        // The forJitoBundle flag is added only when useJitoTip is set. Asking for a tip also adds
        // a cap of 54 accounts.
        if (useJitoTip) params.add("forJitoBundle=true")
        if (tipAmount != null) {
            params.add("tipAmount=$tipAmount")
            params.add("maxAccounts=54")
        }
        if (priorityFeeLamports != null) params.add("priorityFeeLamports=$priorityFeeLamports")
        val url = "https://api.jup.ag/swap/v2/build?${params.joinToString("&")}"
        val body = httpGet(url, API_KEY)
        android.util.Log.d("BeamDebug", "/build raw response (${body.length} chars): $body")
        val obj = json.parseToJsonElement(body).jsonObject
        // Missing amounts default to "0". The whole object is kept, because buildUnsignedTx reads
        // its instruction sections from it.
        val inAmount = obj["inAmount"]?.jsonPrimitive?.content ?: "0"
        val outAmount = obj["outAmount"]?.jsonPrimitive?.content ?: "0"
        return BuildResponse(obj, inAmount, outAmount)
    }

    suspend fun fetchUsdPrice(mint: String): Double {
        val url = "https://api.jup.ag/price/v3?ids=$mint"
        val body = httpGet(url, null)
        val data = json.parseToJsonElement(body).jsonObject
        val tokenData = data[mint]?.jsonObject
        // Returns 0.0 when the mint is absent, has no usdPrice, or its price does not parse.
        return tokenData?.get("usdPrice")?.jsonPrimitive?.content?.toDoubleOrNull() ?: 0.0
    }

    suspend fun fetchUsdPrices(mints: List<String>): Map<String, Double> {
        if (mints.isEmpty()) return emptyMap()
        // Only the first 50 mints are queried; any mints after that are left out of the result.
        val ids = mints.take(50).joinToString(",")
        val url = "https://api.jup.ag/price/v3?ids=$ids"
        val body = httpGet(url, null)
        val data = json.parseToJsonElement(body).jsonObject
        return data.entries.mapNotNull { (mint, e) ->
            val price = (e as? JsonObject)?.get("usdPrice")?.jsonPrimitive?.content?.toDoubleOrNull()
            // Entries whose price is missing, does not parse, or is not positive are dropped, so
            // the map can have fewer keys than mints were queried.
            if (price != null && price > 0.0) mint to price else null
        }.toMap()
    }

    suspend fun submitSignedTx(signedTxBase64: String): String {
        val body = buildJsonObject { put("signedTransaction", signedTxBase64) }
        android.util.Log.d("BeamDebug", "signedTx (b64, ${signedTxBase64.length} chars): $signedTxBase64")

        val bodyStr = postJson("https://api.jup.ag/tx/v1/submit", body, API_KEY)
        android.util.Log.d("BeamDebug", "raw response: $bodyStr")
        val parsed = json.decodeFromString(BeamSubmitResponse.serializer(), bodyStr)
        val error = parsed.error
        // A blank error string is treated as no error.
        if (error != null && error.isNotBlank()) throw RpcException(error)
        return parsed.signature ?: throw RpcException("Beam submit returned no signature")
    }

    private suspend fun postJson(url: String, body: JsonObject, apiKey: String?): String {
        val req = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/json")
            .addHeader("x-api-key", apiKey ?: API_KEY)
        req.post(body.toString().toRequestBody(jsonMediaType))
        val request = req.build()
        val resp = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        val responseBody = resp.body?.string() ?: throw RpcException("Empty response")
        // A failure's message is the raw body without the status code, unlike the trigger helpers.
        if (!resp.isSuccessful) throw RpcException(responseBody)
        return responseBody
    }

    suspend fun searchTokens(query: String): List<SearchResultV2> {
        // The query is URL-encoded as UTF-8, so a comma-joined list of mints is sent as one
        // encoded value.
        val url = "https://api.jup.ag/tokens/v2/search?query=${URLEncoder.encode(query, "UTF-8")}"
        val req = Request.Builder()
            .url(url)
            .addHeader("x-api-key", API_KEY)
            .build()
        val resp = withContext(Dispatchers.IO) { client.newCall(req).execute() }
        val body = resp.body?.string() ?: throw RpcException("Empty response")
        if (!resp.isSuccessful) throw RpcException("${resp.code}: $body")
        return json.decodeFromString(ListSerializer(SearchResultV2.serializer()), body)
    }

    // ── The home tab's favourites ────────────────────────────────────────────

    /** A favourite's listing: price, 24h change as a fraction, volume and liquidity with its name. */
    class JupiterAsset(
        val name: String?, val symbol: String?, val logoURI: String?, val usdPrice: Double?,
        val priceChange24h: Double?, val volume24h: Double?, val liquidity: Double?, val isSus: Boolean?,
    )

    /** The token search's entry for [mint]; null when Jupiter doesn't list it. */
    suspend fun fetchJupiterPriceSuspend(mint: String): JupiterAsset? =
        searchTokens(mint).firstOrNull { it.id == mint }?.let {
            // The search's price change is divided by 100 to get a fraction: 5.2 becomes 0.052.
            // isSus is always null here.
            JupiterAsset(it.name, it.symbol, it.icon, it.usdPrice, it.stats24h?.priceChange?.let { change -> change / 100 },
                it.getVolume24h(), it.liquidity, null)
        }

    /** Name, symbol and logo of each listed mint, from one token search over all of them. */
    suspend fun fetchMintMetadata(mints: List<String>): Map<String, AssetMeta> =
        searchTokens(mints.joinToString(",")).filter { it.id in mints }
            .associate { it.id to AssetMeta(it.name, it.symbol, it.icon.orEmpty()) }
}
