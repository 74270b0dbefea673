// Stand-in for the Solana JSON-RPC node (the custom_rpc_url setting; Helius by default): an in-memory ledger on loopback.
package stubs.solana

import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import com.google.crypto.tink.subtle.Ed25519Verify
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Keeps lamport balances, SPL token accounts, a rotating blockhash and every landed transaction.
 * sendTransaction decodes the wire transaction (legacy or v0 without lookup tables), checks each
 * Ed25519 signature and the blockhash, charges the fee payer 5000 lamports a signature plus the
 * priority fee (the ComputeBudget unit price × unit limit, default 200000 units an instruction) and
 * runs System transfers (a Jito tip is one), Associated Token Account creation, SPL TransferChecked
 * and the swap instruction of Jupiter's program against the market's [POOL]; a failed instruction
 * rolls back all but the fee, as on chain. simulateTransaction runs the same on a copy.
 * Start: `SolanaRpcStandIn()`, point custom_rpc_url (and the Helius and Jito senders' settings)
 * at [url], seed with [fund]/[fundToken]; the pool's SOL and tokens ([fund]/[fundToken] of [POOL])
 * are what a swap can pay out, and funding it with a token makes that token known.
 */
class SolanaRpcStandIn : AutoCloseable {
    private class TokenAccount(val mint: String, val owner: String, var amount: Long, val decimals: Int, val program: String)
    private class Ledger(val lamports: HashMap<String, Long>, val tokens: HashMap<String, TokenAccount>) {
        fun copy() = Ledger(HashMap(lamports), HashMap(tokens.mapValues { (_, t) -> TokenAccount(t.mint, t.owner, t.amount, t.decimals, t.program) }))
    }
    private class Ix(val program: String, val accounts: List<Int>, val data: ByteArray)
    private class Tx(val signatures: List<ByteArray>, val message: ByteArray, val header: ByteArray, val keys: List<String>, val blockhash: String, val ixs: List<Ix>) {
        fun writable(i: Int) = if (i < header[0]) i < header[0] - header[1] else i < keys.size - header[2]
    }
    private class Landed(val slot: Long, val blockTime: Long, val tx: Tx, val err: JsonElement, val fee: Long, val logs: List<String>,
                         val pre: List<Long>, val post: List<Long>, val preTokens: JsonArray, val postTokens: JsonArray)

    private var ledger = Ledger(HashMap(), HashMap())
    private val landed = LinkedHashMap<String, Landed>()
    private val blockhashes = HashMap<String, Long>()
    private val mintDecimals = HashMap<String, Int>()
    private val assets = HashMap<String, Pair<String, String>>()
    private var slot = 1L
    private var blockhash = newBlockhash()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val reply = try {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val answer = try {
                    synchronized(this) { handle(request["method"]!!.jsonPrimitive.content, request["params"] ?: JsonArray(emptyList())) }
                } catch (e: RpcError) {
                    "error" to buildJsonObject { put("code", e.code); put("message", e.message) }
                }
                buildJsonObject { put("jsonrpc", "2.0"); put("id", request["id"] ?: JsonNull); put(answer.first, answer.second) }
            } catch (e: Exception) {
                buildJsonObject { put("jsonrpc", "2.0"); put("id", JsonNull); put("error", buildJsonObject { put("code", -32700); put("message", "Parse error: $e") }) }
            }
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun url(): String = "http://127.0.0.1:${server.address.port}"
    override fun close() = server.stop(0)

    @Synchronized fun fund(address: String, lamports: Long) { ledger.lamports[address] = (ledger.lamports[address] ?: 0L) + lamports }
    @Synchronized fun balance(address: String): Long = ledger.lamports[address] ?: 0L

    /** Mints [amount] of [mint] into the owner's associated token account (Token program) and gives its address. */
    @Synchronized fun fundToken(owner: String, mint: String, amount: Long, decimals: Int, name: String = "", symbol: String = ""): String {
        val ata = Base58.encode(SolanaWallet.findProgramAddress(Base58.decode(owner), Base58.decode(mint), Base58.decode(TOKEN)))
        mintDecimals[mint] = decimals
        assets[mint] = name to symbol
        ledger.lamports.putIfAbsent(ata, RENT)
        ledger.tokens.getOrPut(ata) { TokenAccount(mint, owner, 0, decimals, TOKEN) }.amount += amount
        return ata
    }

    @Synchronized fun tokenBalance(owner: String, mint: String): Long =
        ledger.tokens.values.filter { it.owner == owner && it.mint == mint }.sumOf { it.amount }

    /** What [owner] holds of [mint]: lamports for SOL's mint, else the token's base units. */
    @Synchronized fun holding(owner: String, mint: String): Long = if (mint == SOL_MINT) balance(owner) else tokenBalance(owner, mint)

    /** The decimals of a mint the ledger knows (SOL's: 9), else null. */
    @Synchronized fun decimals(mint: String): Int? = if (mint == SOL_MINT) 9 else mintDecimals[mint]

    /** The blockhash that a transaction built now must name. */
    @Synchronized fun latestBlockhash(): String = blockhash

    /**
     * Lands a signed base64 transaction as sendTransaction does; gives its signature, or throws with
     * the node's message, also when it landed failed (its fee charged, its instructions undone).
     */
    @Synchronized fun submit(base64: String): String = send(decode(base64)).also { signature ->
        landed[signature]!!.takeIf { it.err != JsonNull }?.let { throw RpcError(-32002, "Transaction failed: " + it.logs.last().substringAfter("failed: ")) }
    }

    private class RpcError(val code: Int, override val message: String) : Exception(message)

    private fun newBlockhash(): String = Base58.encode(ByteArray(32).also { SecureRandom().nextBytes(it) }).also { blockhashes[it] = slot }
    private fun context() = buildJsonObject { put("slot", slot) }
    private fun withContext(value: JsonElement) = buildJsonObject { put("context", context()); put("value", value) }
    private fun arg(params: JsonElement, i: Int): JsonElement? = (params as? JsonArray)?.getOrNull(i)
    private fun opt(params: JsonElement, i: Int, key: String): JsonElement? = (arg(params, i) as? JsonObject)?.get(key)

    private fun handle(method: String, params: JsonElement): Pair<String, JsonElement> = "result" to when (method) {
        "getBalance" -> withContext(JsonPrimitive(ledger.lamports[arg(params, 0)!!.jsonPrimitive.content] ?: 0L))
        "getLatestBlockhash" -> withContext(buildJsonObject { put("blockhash", blockhash); put("lastValidBlockHeight", blockhashes[blockhash]!! + 150) })
        "getAccountInfo" -> withContext(accountInfo(arg(params, 0)!!.jsonPrimitive.content) ?: JsonNull)
        "getTokenAccountsByOwner" -> {
            val owner = arg(params, 0)!!.jsonPrimitive.content
            val mint = opt(params, 1, "mint")?.jsonPrimitive?.content
            val program = opt(params, 1, "programId")?.jsonPrimitive?.content
            if (program != null && program != TOKEN && program != TOKEN_2022) throw RpcError(-32602, "Invalid param: unrecognized Token program id")
            // The real method requires a mint or programId filter and honours the requested
            // encoding; here both filters are optional and accounts always come in the jsonParsed
            // form.
            withContext(JsonArray(ledger.tokens.filter { (_, t) -> t.owner == owner && (mint == null || t.mint == mint) && (program == null || t.program == program) }
                .map { (address, _) -> keyed(address) }))
        }
        "getProgramAccounts" -> {
            val program = arg(params, 0)!!.jsonPrimitive.content
            val filters = opt(params, 1, "filters")?.jsonArray.orEmpty().map { it.jsonObject }
            // Only SPL token accounts are searched, whereas the real node scans every account the
            // program owns; results always take the jsonParsed shape.
            JsonArray(ledger.tokens.filter { (_, t) -> t.program == program }.filter { (_, t) ->
                val data = packed(t)
                filters.all { f ->
                    f["dataSize"]?.jsonPrimitive?.intOrNull?.let { it == data.size } ?: f["memcmp"]!!.jsonObject.let { m ->
                        val offset = m["offset"]!!.jsonPrimitive.intOrNull!!
                        val bytes = Base58.decode(m["bytes"]!!.jsonPrimitive.content)
                        offset + bytes.size <= data.size && data.copyOfRange(offset, offset + bytes.size).contentEquals(bytes)
                    }
                }
            }.map { (address, _) -> keyed(address) })
        }
        "getAsset" -> asset(params.jsonObject["id"]!!.jsonPrimitive.content) ?: throw RpcError(-32000, "Asset not found")
        "getAssetBatch" -> JsonArray(((arg(params, 0) ?: params) as JsonObject)["ids"]!!.jsonArray.mapNotNull { asset(it.jsonPrimitive.content) })
        "simulateTransaction" -> {
            val tx = decode(arg(params, 0)!!.jsonPrimitive.content)
            if (opt(params, 1, "sigVerify")?.jsonPrimitive?.content == "true") verify(tx)
            if (opt(params, 1, "replaceRecentBlockhash")?.jsonPrimitive?.content != "true") checkBlockhash(tx)
            val (err, logs) = execute(tx, ledger.copy())
            withContext(buildJsonObject {
                put("err", err); put("logs", JsonArray(logs.map { JsonPrimitive(it) }))
                // unitsConsumed is a fixed 150 per instruction and the requested accounts are
                // never returned, unlike a real simulation, which measures the compute used.
                put("accounts", JsonNull); put("unitsConsumed", 150L * tx.ixs.size); put("returnData", JsonNull)
            })
        }
        "sendTransaction" -> JsonPrimitive(send(decode(arg(params, 0)!!.jsonPrimitive.content)))
        "getSignatureStatuses" -> withContext(JsonArray(arg(params, 0)!!.jsonArray.map { sig ->
            landed[sig.jsonPrimitive.content]?.let { l ->
                buildJsonObject {
                    put("slot", l.slot); put("confirmations", JsonNull); put("err", l.err)
                    put("status", buildJsonObject { if (l.err == JsonNull) put("Ok", JsonNull) else put("Err", l.err) })
                    // Every landed transaction is reported finalized at once; a real node reports
                    // processed and confirmed first and finalizes only after the cluster roots the
                    // slot.
                    put("confirmationStatus", "finalized")
                }
            } ?: JsonNull
        }))
        "getSignaturesForAddress" -> {
            val address = arg(params, 0)!!.jsonPrimitive.content
            val limit = opt(params, 1, "limit")?.jsonPrimitive?.intOrNull ?: 1000
            // Only limit is read; the before and until cursors that real paging uses are ignored,
            // so every call starts from the newest transaction.
            JsonArray(landed.entries.reversed().filter { address in it.value.tx.keys }.take(limit).map { (sig, l) ->
                buildJsonObject {
                    put("signature", sig); put("slot", l.slot); put("err", l.err); put("memo", JsonNull)
                    put("blockTime", l.blockTime); put("confirmationStatus", "finalized")
                }
            })
        }
        "getTransaction" -> landed[arg(params, 0)!!.jsonPrimitive.content]?.let { transaction(it) } ?: JsonNull
        else -> throw RpcError(-32601, "Method not found")
    }

    private fun accountInfo(address: String): JsonObject? {
        val token = ledger.tokens[address]
        val lamports = ledger.lamports[address] ?: if (token == null) return null else 0L
        return buildJsonObject {
            // Data always comes as base64, whatever encoding the caller asked for; the real node
            // also offers base58 and jsonParsed.
            put("data", buildJsonArray { add(Base64.getEncoder().encodeToString(token?.let { packed(it) } ?: ByteArray(0))); add("base64") })
            put("executable", false); put("lamports", lamports); put("owner", token?.program ?: SYSTEM)
            put("rentEpoch", 0); put("space", if (token != null) 165 else 0)
        }
    }

    /** A token account in the jsonParsed form, with its address. */
    private fun keyed(address: String): JsonObject {
        val t = ledger.tokens[address]!!
        return buildJsonObject {
            put("pubkey", address)
            put("account", buildJsonObject {
                put("data", buildJsonObject {
                    put("program", if (t.program == TOKEN) "spl-token" else "spl-token-2022")
                    put("parsed", buildJsonObject {
                        put("info", buildJsonObject {
                            put("isNative", false); put("mint", t.mint); put("owner", t.owner); put("state", "initialized")
                            put("tokenAmount", uiAmount(t.amount, t.decimals))
                        })
                        put("type", "account")
                    })
                    put("space", 165)
                })
                put("executable", false); put("lamports", ledger.lamports[address] ?: 0L); put("owner", t.program)
                put("rentEpoch", 0); put("space", 165)
            })
        }
    }

    private fun uiAmount(amount: Long, decimals: Int) = buildJsonObject {
        val ui = java.math.BigDecimal.valueOf(amount, decimals)
        put("amount", amount.toString()); put("decimals", decimals)
        put("uiAmount", ui.toDouble()); put("uiAmountString", ui.stripTrailingZeros().toPlainString())
    }

    /** The 165-byte SPL token account layout: mint, owner, amount, state initialized. */
    private fun packed(t: TokenAccount): ByteArray {
        val data = ByteArray(165)
        Base58.decode(t.mint).copyInto(data, 0)
        Base58.decode(t.owner).copyInto(data, 32)
        for (i in 0 until 8) data[64 + i] = (t.amount shr (8 * i)).toByte()
        data[108] = 1
        return data
    }

    private fun asset(id: String): JsonObject? {
        val decimals = mintDecimals[id] ?: return null
        val (name, symbol) = assets[id]!!
        return buildJsonObject {
            put("id", id); put("interface", "FungibleToken")
            put("content", buildJsonObject {
                put("metadata", buildJsonObject { put("name", name); put("symbol", symbol) })
                put("links", buildJsonObject { put("image", "") })
            })
            put("token_info", buildJsonObject { put("decimals", decimals); put("supply", ledger.tokens.values.filter { it.mint == id }.sumOf { it.amount }) })
        }
    }

    private fun decode(base64: String): Tx {
        // Always decoded as base64, whatever the encoding option says; the real sendTransaction
        // defaults to base58 when no encoding is given.
        val bytes = try { Base64.getDecoder().decode(base64) } catch (e: IllegalArgumentException) { throw RpcError(-32602, "invalid transaction: $e") }
        var pos = 0
        fun u8() = bytes[pos++].toInt() and 0xff
        fun shortVec(): Int { var v = 0; var s = 0; while (true) { val b = u8(); v = v or ((b and 0x7f) shl s); if (b and 0x80 == 0) return v; s += 7 } }
        fun take(n: Int) = bytes.copyOfRange(pos, pos + n).also { pos += n }
        try {
            val signatures = List(shortVec()) { take(64) }
            val messageStart = pos
            val versioned = bytes[pos].toInt() and 0x80 != 0
            if (versioned) pos++
            val header = take(3)
            val keys = List(shortVec()) { Base58.encode(take(32)) }
            val recent = Base58.encode(take(32))
            val ixs = List(shortVec()) { Ix(keys[u8()], List(shortVec()) { u8() }, take(shortVec())) }
            // Address lookup tables are rejected here, whereas a real node loads the tables that a
            // v0 message names.
            if (versioned && shortVec() != 0) throw RpcError(-32602, "invalid transaction: address lookup tables are not known here")
            if (pos != bytes.size) throw RpcError(-32602, "invalid transaction: trailing bytes")
            return Tx(signatures, bytes.copyOfRange(messageStart, bytes.size), header, keys, recent, ixs)
        } catch (e: IndexOutOfBoundsException) {
            throw RpcError(-32602, "invalid transaction: failed to deserialize")
        }
    }

    private fun verify(tx: Tx) {
        if (tx.signatures.size != tx.header[0].toInt()) throw RpcError(-32602, "invalid transaction: signature count does not match the header")
        tx.signatures.forEachIndexed { i, sig ->
            try { Ed25519Verify(Base58.decode(tx.keys[i])).verify(sig, tx.message) }
            catch (e: java.security.GeneralSecurityException) { throw RpcError(-32003, "Transaction signature verification failure") }
        }
    }

    private fun checkBlockhash(tx: Tx) {
        val issued = blockhashes[tx.blockhash]
        // A blockhash is random bytes and stays valid until 150 more transactions have landed,
        // since the slot advances only in send; on a cluster it expires after about 150 blocks as
        // time passes.
        if (issued == null || slot > issued + 150) throw RpcError(-32002, "Transaction simulation failed: Blockhash not found")
    }

    private fun send(tx: Tx): String {
        verify(tx)
        checkBlockhash(tx)
        val signature = Base58.encode(tx.signatures[0])
        if (signature in landed) throw RpcError(-32002, "Transaction simulation failed: This transaction has already been processed")
        val payer = tx.keys[0]
        val budget = tx.ixs.filter { it.program == COMPUTE_BUDGET }
        // No cap applies, unlike the real runtime, which limits a transaction to 1,400,000 units;
        // for example, 10 instructions with no limit instruction count 2,000,000 units here.
        val units = budget.firstOrNull { it.data.size == 5 && it.data[0].toInt() == 2 }?.let { ix -> (0 until 4).fold(0L) { v, k -> v or ((ix.data[1 + k].toLong() and 0xff) shl (8 * k)) } }
            ?: (200_000L * (tx.ixs.size - budget.size))
        val microLamports = budget.firstOrNull { it.data.size == 9 && it.data[0].toInt() == 3 }?.let { u64(it.data, 1) } ?: 0L
        val fee = 5000L * tx.signatures.size + (microLamports * units + 999_999) / 1_000_000
        // One message serves both a missing payer and a payer short of the fee; the real node
        // reports insufficient funds for the fee separately.
        if ((ledger.lamports[payer] ?: 0L) < fee) throw RpcError(-32002, "Transaction simulation failed: Attempt to debit an account but found no record of a prior credit.")
        val pre = tx.keys.map { ledger.lamports[it] ?: 0L }
        val preTokens = tokenBalances(tx)
        ledger.lamports[payer] = ledger.lamports[payer]!! - fee
        val after = ledger.copy()
        val (err, logs) = execute(tx, after)
        // A failing transaction still lands with its fee charged; the real sendTransaction, with
        // preflight on by default, rejects it by simulation first and charges nothing.
        if (err == JsonNull) ledger = after
        landed[signature] = Landed(slot, System.currentTimeMillis() / 1000, tx, err, fee, logs, pre, tx.keys.map { ledger.lamports[it] ?: 0L }, preTokens, tokenBalances(tx))
        slot++
        blockhash = newBlockhash()
        return signature
    }

    /** Runs the instructions on [l]; gives the error (JSON null when none) and the program logs. */
    private fun execute(tx: Tx, l: Ledger): Pair<JsonElement, List<String>> {
        val logs = ArrayList<String>()
        tx.ixs.forEachIndexed { i, ix ->
            logs.add("Program ${ix.program} invoke [1]")
            val failure = run(tx, ix, l, logs)
            if (failure != null) {
                logs.add("Program ${ix.program} failed: $failure")
                val detail: JsonElement = if (failure.startsWith("custom program error: 0x")) buildJsonObject { put("Custom", failure.substringAfter("0x").toInt(16)) } else JsonPrimitive(failure)
                return buildJsonObject { put("InstructionError", buildJsonArray { add(i); add(detail) }) } to logs
            }
            logs.add("Program ${ix.program} success")
        }
        return JsonNull to logs
    }

    private fun u64(data: ByteArray, at: Int): Long = (0 until 8).fold(0L) { v, k -> v or ((data[at + k].toLong() and 0xff) shl (8 * k)) }

    /** One instruction; gives null on success, else the runtime's error name. */
    private fun run(tx: Tx, ix: Ix, l: Ledger, logs: MutableList<String>): String? {
        val acc = ix.accounts.map { tx.keys[it] }
        fun signer(k: Int) = ix.accounts[k] < tx.header[0]
        fun writable(k: Int) = tx.writable(ix.accounts[k])
        when (ix.program) {
            SYSTEM -> {
                if (ix.data.size != 12 || ix.data[0].toInt() != 2 || acc.size < 2) return "InvalidInstructionData"
                val lamports = u64(ix.data, 4)
                if (!signer(0)) return "MissingRequiredSignature"
                if (!writable(0) || !writable(1)) return "ReadonlyLamportChange"
                val have = l.lamports[acc[0]] ?: 0L
                if (lamports < 0 || have < lamports) {
                    logs.add("Transfer: insufficient lamports $have, need $lamports")
                    return "custom program error: 0x1"
                }
                l.lamports[acc[0]] = have - lamports
                // No rent-exemption check follows, whereas the real runtime fails a transaction
                // that leaves an account with a balance above zero but under its rent-exempt
                // minimum.
                l.lamports[acc[1]] = (l.lamports[acc[1]] ?: 0L) + lamports
            }
            ATA -> {
                if (acc.size < 6) return "NotEnoughAccountKeys"
                val (payer, address, owner, mint) = acc
                val program = acc[5]
                val expected = Base58.encode(SolanaWallet.findProgramAddress(Base58.decode(owner), Base58.decode(mint), Base58.decode(program)))
                if (address != expected) return "InvalidSeeds"
                if (address in l.tokens) return if (ix.data.firstOrNull()?.toInt() == 1) null else "IllegalOwner"
                val decimals = mintDecimals[mint] ?: return "InvalidAccountData"
                if ((l.lamports[payer] ?: 0L) < RENT) return "custom program error: 0x1"
                l.lamports[payer] = l.lamports[payer]!! - RENT
                l.lamports[address] = (l.lamports[address] ?: 0L) + RENT
                l.tokens[address] = TokenAccount(mint, owner, 0, decimals, program)
            }
            TOKEN, TOKEN_2022 -> {
                // Only TransferChecked (tag 12) is run; every other Token or Token-2022
                // instruction, such as Transfer or CloseAccount, fails as invalid data here.
                if (ix.data.size != 10 || ix.data[0].toInt() != 12 || acc.size < 4) return "InvalidInstructionData"
                val amount = u64(ix.data, 1)
                val source = l.tokens[acc[0]] ?: return "InvalidAccountData"
                val dest = l.tokens[acc[2]] ?: return "InvalidAccountData"
                if (source.mint != acc[1] || dest.mint != acc[1]) return "custom program error: 0x3"
                if (ix.data[9].toInt() != source.decimals) return "custom program error: 0x12"
                if (source.owner != acc[3] || !signer(3)) return "custom program error: 0x4"
                if (!writable(0) || !writable(2)) return "ReadonlyDataModified"
                if (amount < 0 || source.amount < amount) return "custom program error: 0x1"
                source.amount -= amount
                dest.amount += amount
            }
            COMPUTE_BUDGET -> {}
            JUPITER -> {
                // Data: tag 1, the input amount and the output amount (u64 each); accounts: taker,
                // its input and output accounts, the pool, the pool's input and output accounts,
                // the input and output mints. SOL moves as lamports of the taker and the pool.
                if (ix.data.size != 17 || ix.data[0].toInt() != 1 || acc.size < 8) return "InvalidInstructionData"
                if (!signer(0)) return "MissingRequiredSignature"
                if (acc[3] != POOL) return "InvalidAccountData"
                if ((1..5).any { !writable(it) }) return "ReadonlyDataModified"
                return move(l, acc[6], acc[1], acc[0], acc[4], POOL, u64(ix.data, 1), logs) ?: move(l, acc[7], acc[5], POOL, acc[2], acc[0], u64(ix.data, 9), logs)
            }
            else -> return "UnsupportedProgramId"
        }
        return null
    }

    /** Moves [amount] of [mint] from [from] (held by [owner]) to [to] (held by [toOwner]); gives the error, or null. */
    private fun move(l: Ledger, mint: String, from: String, owner: String, to: String, toOwner: String, amount: Long, logs: MutableList<String>): String? {
        if (mint == SOL_MINT) {
            if (from != owner || to != toOwner) return "InvalidAccountData"
            val have = l.lamports[from] ?: 0L
            if (have < amount) {
                logs.add("Swap: insufficient lamports $have, need $amount")
                return "custom program error: 0x1"
            }
            l.lamports[from] = have - amount
            l.lamports[to] = (l.lamports[to] ?: 0L) + amount
            return null
        }
        val source = l.tokens[from] ?: return "InvalidAccountData"
        val dest = l.tokens[to] ?: return "InvalidAccountData"
        if (source.mint != mint || dest.mint != mint || source.owner != owner || dest.owner != toOwner) return "InvalidAccountData"
        if (source.amount < amount) {
            logs.add("Swap: insufficient funds ${source.amount}, need $amount")
            return "custom program error: 0x1"
        }
        source.amount -= amount
        dest.amount += amount
        return null
    }

    private fun tokenBalances(tx: Tx) = JsonArray(tx.keys.withIndex().mapNotNull { (i, key) ->
        ledger.tokens[key]?.let { t ->
            buildJsonObject {
                put("accountIndex", i); put("mint", t.mint); put("owner", t.owner); put("programId", t.program)
                put("uiTokenAmount", uiAmount(t.amount, t.decimals))
            }
        }
    })

    private fun transaction(l: Landed) = buildJsonObject {
        // Version is always legacy, even for a v0 transaction, where a real node reports 0.
        put("slot", l.slot); put("blockTime", l.blockTime); put("version", "legacy")
        put("meta", buildJsonObject {
            put("err", l.err); put("fee", l.fee)
            put("status", buildJsonObject { if (l.err == JsonNull) put("Ok", JsonNull) else put("Err", l.err) })
            put("preBalances", JsonArray(l.pre.map { JsonPrimitive(it) })); put("postBalances", JsonArray(l.post.map { JsonPrimitive(it) }))
            put("preTokenBalances", l.preTokens); put("postTokenBalances", l.postTokens)
            // Inner instructions are always empty and stackHeight is null, unlike a real node,
            // which records the cross-program calls that each instruction made.
            put("innerInstructions", JsonArray(emptyList())); put("logMessages", JsonArray(l.logs.map { JsonPrimitive(it) }))
        })
        put("transaction", buildJsonObject {
            put("signatures", JsonArray(l.tx.signatures.map { JsonPrimitive(Base58.encode(it)) }))
            put("message", buildJsonObject {
                put("accountKeys", JsonArray(l.tx.keys.mapIndexed { i, key ->
                    buildJsonObject { put("pubkey", key); put("signer", i < l.tx.header[0]); put("writable", l.tx.writable(i)); put("source", "transaction") }
                }))
                put("recentBlockhash", l.tx.blockhash)
                put("instructions", JsonArray(l.tx.ixs.map { ix ->
                    buildJsonObject {
                        put("programId", ix.program)
                        // Only System transfers are parsed; a real jsonParsed reply also parses
                        // token and other known instructions, and a plain json reply parses none.
                        if (ix.program == SYSTEM && ix.data.size == 12 && ix.data[0].toInt() == 2) {
                            put("program", "system")
                            put("parsed", buildJsonObject {
                                put("type", "transfer")
                                put("info", buildJsonObject { put("source", l.tx.keys[ix.accounts[0]]); put("destination", l.tx.keys[ix.accounts[1]]); put("lamports", u64(ix.data, 4)) })
                            })
                        } else {
                            put("accounts", JsonArray(ix.accounts.map { JsonPrimitive(l.tx.keys[it]) }))
                            put("data", Base58.encode(ix.data))
                        }
                        put("stackHeight", JsonNull)
                    }
                }))
            })
        })
    }

    companion object {
        const val SYSTEM = "11111111111111111111111111111111"
        const val TOKEN = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
        const val TOKEN_2022 = "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"
        const val ATA = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL"
        const val COMPUTE_BUDGET = "ComputeBudget111111111111111111111111111111"
        const val JUPITER = "JUP6LkbZbjS1jKKwapdHNy74zcZ3tLUZoi5QNyVTaV4"
        const val SOL_MINT = "So11111111111111111111111111111111111111112"
        /** The market's vault that Jupiter's swap instruction trades against. */
        @JvmField val POOL: String = Base58.encode(java.security.MessageDigest.getInstance("SHA-256").digest("swap pool".toByteArray()))
        /** Rent-exempt minimum of a 165-byte token account. */
        const val RENT = 2039280L
    }
}
