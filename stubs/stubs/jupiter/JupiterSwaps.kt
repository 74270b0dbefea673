// Jupiter's swap APIs (quote, build, submit) on the Jupiter stand-in, trading on the Solana RPC stand-in's ledger.
package stubs.jupiter

import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.jupiter.JupiterStandIn.Failure
import stubs.solana.SolanaRpcStandIn
import stubs.solana.SolanaRpcStandIn.Companion.JUPITER
import stubs.solana.SolanaRpcStandIn.Companion.POOL
import stubs.solana.SolanaRpcStandIn.Companion.SOL_MINT

/**
 * Adds Jupiter's swap calls to this stand-in, trading against [chain]'s market pool
 * ([SolanaRpcStandIn.POOL]):
 * - GET /swap/v1/quote?inputMint&outputMint&amount&slippageBps gives {inputMint, inAmount,
 *   outputMint, outAmount, otherAmountThreshold, slippageBps, swapMode, priceImpactPct,
 *   routePlan}: the output is the input's USD value ([JupiterStandIn.prices]) in the output mint,
 *   each in its own decimals (which [chain] knows), rounded down; the threshold is the output less
 *   the slippage. A mint without a price or decimals has no route.
 * - GET /swap/v2/build?inputMint&outputMint&amount&taker&slippageBps (forJitoBundle, tipAmount,
 *   maxAccounts and priorityFeeLamports are accepted) gives the quote's amounts and the
 *   instructions: the taker's output token account created when missing, then Jupiter's swap
 *   instruction (tag 1, input and output amounts) against the pool, with [chain]'s latest
 *   blockhash and no lookup tables. It refuses a taker who holds less than the amount and a pool
 *   that holds less than the output.
 * - POST /tx/v1/submit {signedTransaction} gives {signature} once [chain] has landed it, or
 *   {error} with the node's message (also for a transaction that landed failed).
 */
fun JupiterStandIn.serveSwaps(chain: SolanaRpcStandIn) {
    route("GET", "/swap/v1/quote") { call -> quote(chain, call) }
    route("GET", "/swap/v2/build") { call ->
        val quote = quote(chain, call)
        val taker = call.query["taker"] ?: throw Failure(400, "taker is required")
        val input = call.query["inputMint"]!!
        val output = call.query["outputMint"]!!
        val inAmount = quote["inAmount"]!!.jsonPrimitive.content.toLong()
        val outAmount = quote["outAmount"]!!.jsonPrimitive.content.toLong()
        if (chain.holding(taker, input) < inAmount) throw Failure(400, "Insufficient funds: the taker holds ${chain.holding(taker, input)} of $input, the swap needs $inAmount")
        if (chain.holding(POOL, output) < outAmount) throw Failure(400, "Not enough liquidity for $outAmount of $output")
        val takerIn = account(taker, input)
        val takerOut = account(taker, output)
        val setup = if (output == SOL_MINT) emptyList() else listOf(
            instruction(SolanaRpcStandIn.ATA, byteArrayOf(1), meta(taker, true, true), meta(takerOut, false, true), meta(taker, false, false),
                meta(output, false, false), meta(SolanaRpcStandIn.SYSTEM, false, false), meta(SolanaRpcStandIn.TOKEN, false, false)),
        )
        val data = ByteArray(17).also { it[0] = 1 }
        for (i in 0 until 8) {
            data[1 + i] = (inAmount ushr (8 * i)).toByte()
            data[9 + i] = (outAmount ushr (8 * i)).toByte()
        }
        val swap = instruction(JUPITER, data, meta(taker, true, true), meta(takerIn, false, true), meta(takerOut, false, true),
            meta(POOL, false, true), meta(account(POOL, input), false, true), meta(account(POOL, output), false, true),
            meta(input, false, false), meta(output, false, false))
        JsonObject(quote + mapOf(
            "computeBudgetInstructions" to JsonArray(emptyList()),
            "setupInstructions" to JsonArray(setup),
            "swapInstruction" to swap,
            "otherInstructions" to JsonArray(emptyList()),
            "addressesByLookupTableAddress" to JsonObject(emptyMap()),
            "blockhashWithMetadata" to buildJsonObject {
                put("blockhash", JsonArray(Base58.decode(chain.latestBlockhash()).map { JsonPrimitive(it.toInt() and 0xff) }))
            },
        ))
    }
    route("POST", "/tx/v1/submit") { call ->
        val signed = (Json.parseToJsonElement(call.body) as? JsonObject)?.get("signedTransaction")?.jsonPrimitive?.content
            ?: throw Failure(400, "signedTransaction is required")
        try {
            buildJsonObject { put("signature", chain.submit(signed)) }
        } catch (e: Exception) {
            buildJsonObject { put("error", e.message ?: e.toString()) }
        }
    }
}

private fun JupiterStandIn.quote(chain: SolanaRpcStandIn, call: JupiterStandIn.Call): JsonObject {
    val input = call.query["inputMint"] ?: throw Failure(400, "inputMint is required")
    val output = call.query["outputMint"] ?: throw Failure(400, "outputMint is required")
    val amount = call.query["amount"]?.toLongOrNull()?.takeIf { it > 0 } ?: throw Failure(400, "amount must be a positive integer")
    val slippageBps = call.query["slippageBps"]?.toIntOrNull() ?: 50
    if (input == output) throw Failure(400, "inputMint and outputMint must differ")
    val inDecimals = chain.decimals(input)
    val outDecimals = chain.decimals(output)
    val inPrice = prices[input]
    val outPrice = prices[output]
    if (inDecimals == null || outDecimals == null || inPrice == null || outPrice == null || outPrice <= 0.0) {
        throw Failure(400, "Could not find any route")
    }
    val outAmount = BigDecimal(amount).movePointLeft(inDecimals).multiply(BigDecimal.valueOf(inPrice))
        .divide(BigDecimal.valueOf(outPrice), MathContext.DECIMAL128).movePointRight(outDecimals)
        .setScale(0, RoundingMode.DOWN).toLong()
    return buildJsonObject {
        put("inputMint", input)
        put("inAmount", amount.toString())
        put("outputMint", output)
        put("outAmount", outAmount.toString())
        put("otherAmountThreshold", (outAmount * (10_000 - slippageBps) / 10_000).toString())
        put("swapMode", "ExactIn")
        put("slippageBps", slippageBps)
        put("priceImpactPct", "0")
        put("routePlan", JsonArray(emptyList()))
    }
}

/** Where [owner] keeps [mint]: itself for SOL, else its associated token account. */
private fun account(owner: String, mint: String): String =
    if (mint == SOL_MINT) owner
    else Base58.encode(SolanaWallet.findProgramAddress(Base58.decode(owner), Base58.decode(mint), Base58.decode(SolanaRpcStandIn.TOKEN)))

private fun meta(pubkey: String, isSigner: Boolean, isWritable: Boolean) = buildJsonObject {
    put("pubkey", pubkey)
    put("isSigner", isSigner)
    put("isWritable", isWritable)
}

private fun instruction(program: String, data: ByteArray, vararg accounts: JsonObject) = buildJsonObject {
    put("programId", program)
    put("accounts", JsonArray(accounts.toList()))
    put("data", Base64.getEncoder().encodeToString(data))
}
