package app.solana.wallet

/** An account of an instruction: its 32-byte key and whether it signs and is written. */
class AccountMeta(
    val pubkey: ByteArray,
    var isSigner: Boolean,
    var isWritable: Boolean,
)

/** The swap builder's name for an instruction's account. */
typealias AccountRef = AccountMeta

/** One instruction: the program to call, its accounts and its data. */
typealias Instruction = TxBuilder.Instruction
