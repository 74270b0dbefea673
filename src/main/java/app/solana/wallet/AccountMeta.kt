package app.solana.wallet

/** An account of an instruction: its 32-byte key and whether it signs and is written. */
class AccountMeta(
    val pubkey: ByteArray,
    var isSigner: Boolean,
    var isWritable: Boolean,
)

/** One instruction of a legacy message: the program to call, its accounts and its data. */
class Instruction(
    val programId: ByteArray,
    val accounts: List<AccountMeta>,
    val data: ByteArray,
)
