/*
 * Reads balances, token accounts and blockhashes from a Solana JSON-RPC node through rpcClient,
 * and builds, signs and submits legacy-format transfer transactions byte by byte. Both transfer
 * builders follow one path: derive byte keys from the private key, fetch a fresh blockhash,
 * serialize a message, sign it, prefix the signature, Base64-encode it and pass it to
 * sendTransaction. sendTransaction runs simulateTransaction first as a preflight.
 * waitForConfirmation is a separate polling step that a caller runs on the returned signature.
 * getSolPrice makes a plain HTTP request through httpClient, and getTokenHoldings adds a second
 * RPC call to fetch asset metadata.
 */
package app.wallet

import android.util.Base64
import app.solana.wallet.AccountMeta
import app.solana.wallet.Base58
import app.solana.wallet.Instruction
import app.solana.wallet.SolanaWallet
import app.supabase.RpcClient
import app.trade.model.TokenHolding
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.TextFormat
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlin.math.pow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import rpc.RpcException

/**
 * rpcClient carries every JSON-RPC call, while httpClient is used only by getSolPrice.
 */
public class SolanaClient(
    public val rpcClient: RpcClient,
    public val httpClient: OkHttpClient
) : SolanaService {
    /**
     * Fetch the current SOL price in USD.
     */
    public suspend fun getSolPrice(): Double? {
        // Any failure, whether from the network, the body or JSON parsing, becomes null instead of
        // being thrown, so callers only ever see a missing price.
        return try {
            val request = Request.Builder()
            request.url("https://lite-api.jup.ag/price/v3?ids=So11111111111111111111111111111111111111112")
            request.method("GET", null)
            val builtRequest = request.build()
            // The blocking OkHttp execute runs on the IO dispatcher, and use closes the response;
            // a missing body ends the function with null.
            val body = withContext(Dispatchers.IO) {
                httpClient.newCall(builtRequest).execute().use { it.body?.string() }
            } ?: return null
            // The price sits under the same mint key used in the query. A missing key, a missing
            // usdPrice or non-numeric text all give null.
            Json.parseToJsonElement(body).jsonObject
                .get("So11111111111111111111111111111111111111112")
                ?.jsonObject
                ?.get("usdPrice")
                ?.jsonPrimitive
                ?.content
                ?.toDoubleOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetch latest blockhash for transaction building.
     */
    public suspend fun getLatestBlockhash(): BlockhashResult {
        val response = rpcClient.call(
            "getLatestBlockhash",
            buildJsonArray {
                // Asks for the blockhash at confirmed commitment, the same level that
                // waitForConfirmation accepts as done.
                add(buildJsonObject { put("commitment", "confirmed") })
            }
        )
        // Each missing field throws RpcException instead of returning a partial result, so the
        // transaction builders never sign with an absent blockhash.
        val value = rpcClient.extractResult(response).jsonObject["value"]
            ?: throw RpcException("Missing blockhash value")
        val blockhash = value.jsonObject["blockhash"]?.jsonPrimitive?.content
            ?: throw RpcException("Missing blockhash")
        val lastValidBlockHeight = value.jsonObject["lastValidBlockHeight"]?.jsonPrimitive?.long
            ?: throw RpcException("Missing lastValidBlockHeight")
        return BlockhashResult(blockhash, lastValidBlockHeight)
    }

    /**
     * Get SOL balance, converted from lamports.
     */
    public override suspend fun getBalance(address: String): Double {
        val response = rpcClient.call(
            "getBalance",
            buildJsonArray {
                add(address)
            }
        )
        // A missing value counts as zero lamports, so an unknown address reads as a zero balance
        // rather than an error.
        val lamports = (rpcClient.extractResult(response).jsonObject["value"]?.jsonPrimitive?.long) ?: 0L
        // Lamports are divided by one billion; for example, 2_500_000_000 becomes 2.5.
        return lamports.toDouble() / 1_000_000_000L
    }

    /**
     * Get SPL token balance for a mint.
     */
    public override suspend fun getTokenBalance(owner: String, mint: String): TokenBalance {
        val response = rpcClient.call(
            "getTokenAccountsByOwner",
            buildJsonArray {
                add(owner)
                // The mint filter narrows the owner's token accounts to this one mint, and
                // jsonParsed makes the node return amount and decimals as named fields.
                add(buildJsonObject { put("mint", mint) })
                add(buildJsonObject { put("encoding", "jsonParsed") })
            }
        )
        // Every missing level of the response, and an empty list, yields a balance of zero with
        // zero decimals rather than an error.
        val value = rpcClient.extractResult(response).jsonObject["value"]?.jsonArray
            ?: return TokenBalance(0, 0)
        if (value.isEmpty()) return TokenBalance(0, 0)

        // Only the first token account for this mint is read
        val accountInfo = value[0].jsonObject["account"]?.jsonObject ?: return TokenBalance(0, 0)
        val parsed = accountInfo["data"]?.jsonObject
            ?.get("parsed")?.jsonObject
            ?.get("info")?.jsonObject
            ?.get("tokenAmount")?.jsonObject
            ?: return TokenBalance(0, 0)
        // The amount is the raw integer string, not scaled by decimals. Text that does not parse
        // as a Long falls back to 0.
        val amount = parsed["amount"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L
        val decimals = parsed["decimals"]?.jsonPrimitive?.int ?: 0
        // Arguments go in decimals-then-amount order.
        return TokenBalance(decimals, amount)
    }

    /**
     * Check whether an account exists at the given address.
     */
    public suspend fun accountExists(address: String): Boolean {
        val response = rpcClient.call(
            "getAccountInfo",
            buildJsonArray {
                add(address)
                add(buildJsonObject { put("encoding", "base64") })
            }
        )
        // Both a Kotlin null and JsonNull count as a missing account.
        val value = rpcClient.extractResult(response).jsonObject["value"]
        return value != null && value != JsonNull
    }

    /**
     * Simulate a transaction (optional preflight).
     */
    public suspend fun simulateTransaction(transaction: String) {
        val response = rpcClient.call(
            "simulateTransaction",
            buildJsonArray {
                add(transaction)
                add(buildJsonObject {
                    put("encoding", "base64")
                    put("commitment", "confirmed")
                    // replaceRecentBlockhash lets the node simulate with its own current
                    // blockhash, so an outdated hash in the transaction does not by itself fail
                    // the simulation.
                    put("replaceRecentBlockhash", true)
                })
            }
        )
        val result = rpcClient.extractResult(response).jsonObject["value"]?.jsonObject
        // Only a non-null err counts as failure. A missing value object or a missing err lets the
        // method return normally.
        result?.get("err")?.let { err ->
            if (err !is JsonNull) {
                // The message uses at most the first three log lines. With no logs array the fixed
                // text is used instead, and an empty array leaves nothing after the colon.
                val logs = result["logs"]?.jsonArray?.take(3)
                    ?.mapNotNull { it.jsonPrimitive.contentOrNull }
                    ?.joinToString("\n") ?: "Transaction simulation failed"
                throw RpcException("Simulation failed: $logs", 1)
            }
        }
    }

    /**
     * Send a raw transaction.
     */
    public suspend fun sendTransaction(transaction: String, simulate: Boolean): String {
        // Preflight checking happens only through this optional simulation, because the send below
        // sets skipPreflight.
        if (simulate) simulateTransaction(transaction)
        val response = rpcClient.call(
            "sendTransaction",
            buildJsonArray {
                add(transaction)
                add(buildJsonObject {
                    put("encoding", "base64")
                    put("skipPreflight", true)
                    put("maxRetries", 0)
                })
            }
        )
        // The result is the signature string, returned without waiting for it to land;
        // waitForConfirmation can then poll it.
        return rpcClient.extractResult(response).jsonPrimitive.content
    }

    /**
     * Wait for transaction confirmation.
     */
    public suspend fun waitForConfirmation(signature: String, maxAttempts: Int): String {
        // Each attempt sleeps two seconds before polling, so maxAttempts 30 waits about a minute
        // plus call time. A maxAttempts of 0 or less returns at once.
        repeat(maxAttempts) {
            kotlinx.coroutines.delay(2000)
            var failedOnChain = false
            try {
                val response = rpcClient.call(
                    "getSignatureStatuses",
                    buildJsonArray {
                        add(buildJsonArray { add(signature) })
                    }
                )
                // The request wraps the single signature in a list. A missing or null status at
                // index 0 simply leads to another attempt.
                val status = rpcClient.extractResult(response).jsonObject["value"]?.jsonArray?.getOrNull(0)
                if (status != JsonNull && status is JsonObject) {
                    val err = status["err"]
                    if (err != null && err != JsonNull) {
                        // Reported after the try so that the catch below does not swallow it
                        failedOnChain = true
                    } else {
                        val confirmationStatus = status["confirmationStatus"]?.jsonPrimitive?.contentOrNull
                        // Either confirmed or finalized ends the wait early with the same
                        // signature; any other status keeps polling.
                        if (confirmationStatus == "confirmed" || confirmationStatus == "finalized") {
                            return signature
                        }
                    }
                }
            } catch (_: Exception) {
                // Try again on the next attempt
            }
            // Throwing here, outside the try, lets an on-chain error end the loop, while RPC or
            // parsing errors inside the try cost only one attempt.
            if (failedOnChain) throw RpcException("Transaction failed on-chain")
        }
        // When attempts run out, the signature is returned without confirmation, so the return
        // value alone does not tell a timeout from success.
        return signature
    }

    /**
     * Build and send a SOL transfer.
     */
    public suspend fun sendEncryptedMessage(
        privateKey: String,
        recipient: String,
        amount: Long
    ): String {
        // Derive keys
        val pubkeyBase58 = SolanaWallet.publicKeyFromPrivate(privateKey)
        // Both keys must decode to 32 bytes; otherwise the method stops before any RPC call is
        // made.
        val senderPubkey = Base58.decode(pubkeyBase58)
        val recipientPubkey = Base58.decode(recipient)
        if (senderPubkey.size != 32 ||
            recipientPubkey.size != 32) {
            throw IllegalArgumentException("Invalid public key length")
        }

        // Get blockhash
        val (blockhash, _) = getLatestBlockhash()
        // The fetched blockhash decodes to the bytes placed in the message, and
        // lastValidBlockHeight is discarded.
        val recentBlockhash = Base58.decode(blockhash)

        // Build instruction data
        val transferData = ByteArrayOutputStream().apply {
            // The instruction data is a four-byte little-endian tag of 2 (the byte 2, then three
            // zeros) followed by the amount in eight little-endian bytes, twelve bytes in all.
            write(2)
            repeat(3) { write(0) }
            // Amount as little-endian u64
            for (i in 0 until 8) {
                // Each pass shifts out one byte, lowest first. For example, amount 1500 (0x5DC)
                // gives DC 05 00 00 00 00 00 00.
                write(((amount shr (i * 8)) and 0xffL).toInt())
            }
        }.toByteArray()

        // Build unsigned transaction message
        val message = ByteArrayOutputStream().apply {
            // Header
            write(byteArrayOf(1, 0, 1))

            // Accounts
            write(3)
            // The key order matches the header written above. The sender at index 0 is the only
            // signer and is writable, the recipient at index 1 is writable, and the third key is
            // the single read-only unsigned account and the program the instruction calls.
            write(senderPubkey)
            write(recipientPubkey)
            write(SolanaWallet.zeroKey)

            // Recent blockhash
            write(recentBlockhash)

            // Instructions
            write(1) // 1 instruction
            // The indices point into the three keys: program 2, source 0, destination 1. Each
            // count and index is a single byte, which equals the compact length encoding only for
            // values under 128.
            write(2) // program index
            write(2) // account count
            write(0) // from
            write(1) // to
            write(transferData.size)
            write(transferData)
        }.toByteArray()

        // Sign
        val signature = SolanaWallet.signMessage(privateKey, message)

        // Build signed transaction
        val signedTransaction = ByteArrayOutputStream().apply {
            // A count byte of 1 precedes the signature, which covers exactly the message bytes
            // that follow it unchanged.
            write(1)
            write(signature)
            write(message)
        }.toByteArray()

        // NO_WRAP keeps the Base64 text on one line inside the JSON request, and simulate = true
        // makes every send preflighted.
        val encoded = Base64.encodeToString(signedTransaction, Base64.NO_WRAP)
        return sendTransaction(encoded, simulate = true)
    }

    /**
     * Build and send an SPL token transfer, creating the recipient's token account when it is missing.
     */
    public suspend fun sendSplTransfer(
        decimals: Int,
        amount: Long,
        privateKey: String,
        recipient: String,
        mint: String,
        tokenProgram: String
    ): String {
        // Derive keys
        val pubkeyBase58 = SolanaWallet.publicKeyFromPrivate(privateKey)
        val senderPubkey = Base58.decode(pubkeyBase58)
        val recipientPubkey = Base58.decode(recipient)
        val mintPubkey = Base58.decode(mint)
        val searchProgramId = Base58.decode(tokenProgram)
        // This program receives the create-account instruction below; its ID is fixed in code
        // rather than passed in.
        val ataProgram = Base58.decode("ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL")

        // Derive ATAs
        val sourceAta = SolanaWallet.findProgramAddress(senderPubkey, mintPubkey, searchProgramId)
        // Both token accounts come from the same derivation with the owner key, the mint and the
        // given token program, so the two addresses differ only by owner.
        val destAta = SolanaWallet.findProgramAddress(recipientPubkey, mintPubkey, searchProgramId)

        // The base58 form is needed only for the existence lookup.
        val destAtaB58 = Base58.encode(destAta)

        // Check if destination ATA exists
        val destAtaExists = accountExists(destAtaB58)

        // Get blockhash
        val (blockhash, _) = getLatestBlockhash()
        val recentBlockhash = Base58.decode(blockhash)

        // Build instructions
        val instructions = mutableListOf<Instruction>()

        // 1. Create destination ATA if it doesn't exist
        if (!destAtaExists) {
            // The create instruction carries no data bytes. Its six accounts are the payer, the
            // new account, its owner, the mint, SolanaWallet.zeroKey and the token program.
            val createAtaData = ByteArray(0)
            instructions.add(
                Instruction(
                    programId = ataProgram,
                    accounts = listOf(
                        AccountMeta(senderPubkey, isSigner = true, isWritable = true),
                        AccountMeta(destAta, isSigner = false, isWritable = true),
                        AccountMeta(recipientPubkey, isSigner = false, isWritable = false),
                        AccountMeta(mintPubkey, isSigner = false, isWritable = false),
                        AccountMeta(SolanaWallet.zeroKey, isSigner = false, isWritable = false),
                        AccountMeta(searchProgramId, isSigner = false, isWritable = false),
                    ),
                    data = createAtaData,
                )
            )
        }

        // 2. Transfer instruction
        val transferData = ByteArrayOutputStream().apply {
            // The data is a tag byte of 12, the amount as eight little-endian bytes and one
            // decimals byte, ten bytes in all. write keeps only the low eight bits of decimals.
            write(12)
            // Amount as little-endian u64
            for (i in 0 until 8) {
                write(((amount shr (i * 8)) and 0xffL).toInt())
            }
            write(decimals)
        }.toByteArray()

        // The sender signs here as owner of the source account but is marked read-only; the merged
        // list below still makes it writable as fee payer.
        instructions.add(
            Instruction(
                programId = searchProgramId,
                accounts = listOf(
                    AccountMeta(sourceAta, isSigner = false, isWritable = true),
                    AccountMeta(mintPubkey, isSigner = false, isWritable = false),
                    AccountMeta(destAta, isSigner = false, isWritable = true),
                    AccountMeta(senderPubkey, isSigner = true, isWritable = false),
                ),
                data = transferData,
            )
        )

        // Build unsigned transaction message using legacy format
        // Collect unique accounts, fee payer first
        val allAccounts = mutableMapOf<String, AccountMeta>()
        // mutableMapOf keeps insertion order, and the stable sort below relies on it for ties. The
        // fee payer goes in first, as signer and writable.
        allAccounts[SolanaWallet.formatBytes(senderPubkey)] = AccountMeta(senderPubkey, true, true)
        for (ix in instructions) {
            val programB58 = SolanaWallet.formatBytes(ix.programId)
            if (!allAccounts.containsKey(programB58)) {
                allAccounts[programB58] = AccountMeta(ix.programId, false, false)
            }
            for (acc in ix.accounts) {
                val accB58 = SolanaWallet.formatBytes(acc.pubkey)
                if (!allAccounts.containsKey(accB58)) {
                    // New entries copy the key and flags, so upgrading them below never changes
                    // the AccountMeta objects held by the instructions.
                    allAccounts[accB58] = AccountMeta(acc.pubkey.copyOf(), acc.isSigner, acc.isWritable)
                } else {
                    // Upgrade signer/writable status if needed
                    val existing = allAccounts[accB58]!!
                    // A key used in several places gets the union of its flags. For example,
                    // destAta is writable in both instructions and mint is read-only in both.
                    existing.isSigner = existing.isSigner || acc.isSigner
                    existing.isWritable = existing.isWritable || acc.isWritable
                }
            }
        }

        // Sort: fee payer first, then by writable/non-writable, signer/non-signer
        val sortedAccounts = allAccounts.values.sortedWith { a, b ->
            val aFeePayer = SolanaWallet.formatBytes(a.pubkey) == SolanaWallet.formatBytes(senderPubkey)
            val bFeePayer = SolanaWallet.formatBytes(b.pubkey) == SolanaWallet.formatBytes(senderPubkey)
            // The comparator puts the sender first, then writable before read-only, then signers
            // before non-signers. With the sender as the only signer, this yields the order the
            // header counts assume.
            if (aFeePayer && !bFeePayer) return@sortedWith -1
            if (!aFeePayer && bFeePayer) return@sortedWith 1

            if (a.isWritable && !b.isWritable) return@sortedWith -1
            if (!a.isWritable && b.isWritable) return@sortedWith 1
            if (a.isSigner && !b.isSigner) return@sortedWith -1
            if (!a.isSigner && b.isSigner) return@sortedWith 1
            0
        }

        // Indices are looked up by base58 string because byte arrays used as map keys compare by
        // identity.
        val accountIndices = sortedAccounts.mapIndexed { i, acc -> SolanaWallet.formatBytes(acc.pubkey) to i }.toMap()
        // When destAta is missing, the sorted keys are sender, destAta, sourceAta, then
        // ataProgram, recipient, mint, zeroKey and tokenProgram in insertion order, giving header
        // 1, 0, 5 over eight keys. When it exists, the keys are sender, sourceAta, destAta,
        // tokenProgram, mint, giving header 1, 0, 2.
        val numSignatures = sortedAccounts.count { it.isSigner }
        val numReadonlySigned = sortedAccounts.count { it.isSigner && !it.isWritable }
        val numReadonlyUnsigned = sortedAccounts.count { !it.isSigner && !it.isWritable }

        val message = ByteArrayOutputStream().apply {
            // Legacy header: numRequiredSignatures, numReadonlySigned, numReadonlyUnsigned
            write(numSignatures)
            write(numReadonlySigned)
            write(numReadonlyUnsigned)

            // Account addresses
            write(sortedAccounts.size)
            for (acc in sortedAccounts) {
                write(acc.pubkey)
            }

            // Recent blockhash
            write(recentBlockhash)

            // Instructions
            write(instructions.size)
            for (ix in instructions) {
                // Every program and account was put in the map, so these !! lookups find an entry.
                // Each index is written as one byte.
                write(accountIndices[SolanaWallet.formatBytes(ix.programId)]!!)
                write(ix.accounts.size)
                for (acc in ix.accounts) {
                    write(accountIndices[SolanaWallet.formatBytes(acc.pubkey)]!!)
                }
                write(ix.data.size)
                write(ix.data)
            }
        }.toByteArray()

        // Sign
        val signature = SolanaWallet.signMessage(privateKey, message)

        // Build signed transaction
        val signedTransaction = ByteArrayOutputStream().apply {
            // A single signature is attached, which matches numSignatures while the sender is the
            // sole signer.
            write(1) // 1 signature
            write(signature)
            write(message)
        }.toByteArray()

        val encoded = Base64.encodeToString(signedTransaction, Base64.NO_WRAP)
        return sendTransaction(encoded, simulate = true)
    }

    companion object

    /**
     * The owner's SPL token accounts (Token program) that hold a balance, as holdings named from
     * their asset metadata; a mint without a symbol shows its shortened address. No price is known
     * here.
     */
    public suspend fun getTokenHoldings(owner: String): List<TokenHolding> {
        val response = rpcClient.call(
            "getTokenAccountsByOwner",
            buildJsonArray {
                add(owner)
                // Only accounts owned by the token program ID from SendViewModel are listed.
                add(buildJsonObject { put("programId", SendViewModel.TOKEN_PROGRAM_ID) })
                add(buildJsonObject { put("encoding", "jsonParsed") })
            }
        )
        val accounts = rpcClient.extractResult(response).jsonObject["value"]?.jsonArray.orEmpty().map { account ->
            val info = account.jsonObject["account"]!!.jsonObject["data"]!!.jsonObject["parsed"]!!.jsonObject["info"]!!.jsonObject
            val amount = info["tokenAmount"]!!.jsonObject
            ParsedTokenAccount(info["mint"]!!.jsonPrimitive.content, amount["amount"]!!.jsonPrimitive.content.toLong(), amount["decimals"]!!.jsonPrimitive.int)
        }.filter { it.balance > 0 }
        // With no holdings, no metadata request is made at all.
        if (accounts.isEmpty()) return emptyList()
        // All mints go in one getAssetBatch request, and the results are keyed by id for lookup
        // per mint.
        val assets = rpcClient.extractResult(rpcClient.call(
            "getAssetBatch",
            buildJsonArray { add(buildJsonObject { put("ids", buildJsonArray { accounts.forEach { add(it.mint) } }) }) }
        )).jsonArray.associateBy { it.jsonObject["id"]?.jsonPrimitive?.content }
        return accounts.map { account ->
            val metadata = assets[account.mint]?.jsonObject?.get("content")?.jsonObject?.get("metadata")?.jsonObject
            // A blank symbol counts as missing, and a missing name becomes empty text.
            val symbol = metadata?.get("symbol")?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            // The raw amount is scaled by ten to the power of decimals; for example, 1_234_500
            // with 6 decimals becomes 1.2345.
            TokenHolding(
                account.mint, metadata?.get("name")?.jsonPrimitive?.contentOrNull.orEmpty(),
                symbol ?: TextFormat.shortenAddress(account.mint), "",
                account.balance / 10.0.pow(account.decimals), account.decimals, 0.0, 0.0,
            )
        }
    }
}
