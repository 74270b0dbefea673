package app.solana.wallet

import android.util.Base64
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** What an account key does in a message, merged over every instruction that names it. */
class AccountFlags(var isSigner: Boolean, var isWritable: Boolean, var isProgram: Boolean)

/** The pieces of a versioned message that JupiterApi.buildUnsignedTx compiles. */
object TxBuilder {
    /** One instruction: the program to call, its accounts and its data. */
    class Instruction(
        val programId: ByteArray,
        val accounts: List<AccountMeta>,
        val data: ByteArray,
    )

    /** An address lookup table and the addresses it holds, in table order. */
    class AddressLookup(val addressTable: ByteArray, val addresses: List<ByteArray>)

    /** An instruction with its program and accounts as indices into the message's keys. */
    class CompiledInstruction(val programIdIndex: Byte, val accountIndices: ByteArray, val data: ByteArray)

    val computeBudgetProgram: ByteArray = Base58.decode("ComputeBudget111111111111111111111111111111")

    /** The tip is a System program transfer. */
    val tipProgramId: ByteArray = SolanaWallet.zeroKey

    fun encode(key: ByteArray): String = Base58.encode(key)

    /** Writes [value] as a little-endian u32 at [offset] of [data]. */
    fun writeU32(offset: Int, value: Int, data: ByteArray) {
        for (i in 0..3) data[offset + i] = (value ushr (8 * i)).toByte()
    }

    /** An instruction of a /build response ({programId, accounts[{pubkey,isSigner,isWritable}], data in base64}), or null if it doesn't parse. */
    fun fromJson(json: JsonObject): Instruction? = runCatching {
        Instruction(
            Base58.decode(json["programId"]!!.jsonPrimitive.content),
            json["accounts"]?.jsonArray.orEmpty().map {
                val account = it.jsonObject
                AccountMeta(
                    Base58.decode(account["pubkey"]!!.jsonPrimitive.content),
                    account["isSigner"]?.jsonPrimitive?.booleanOrNull ?: false,
                    account["isWritable"]?.jsonPrimitive?.booleanOrNull ?: false,
                )
            },
            Base64.decode(json["data"]?.jsonPrimitive?.contentOrNull.orEmpty(), Base64.DEFAULT),
        )
    }.getOrNull()

    /** Adds [key] to the message's keys in first-seen order, or merges its flags into the entry it has. */
    fun addKey(
        flags: MutableMap<String, AccountFlags>, bytes: MutableMap<String, ByteArray>, key: ByteArray,
        isSigner: Boolean, isWritable: Boolean, isFromInstruction: Boolean,
    ) {
        val name = encode(key)
        val entry = flags.getOrPut(name) { AccountFlags(false, false, false) }
        bytes.putIfAbsent(name, key)
        entry.isSigner = entry.isSigner || isSigner
        entry.isWritable = entry.isWritable || isWritable
        entry.isProgram = entry.isProgram || isFromInstruction
    }
}
