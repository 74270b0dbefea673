package app.wallet

import app.trade.model.TransactionStatus

/** The wallet's SOL balance change in a transaction and the fee it paid, both in SOL. */
data class SolBalanceChange(val change: Double, val fee: Double)

/** A token balance change of the wallet in a transaction, by its size and direction. */
data class RawTransfer(val mint: String, val absAmount: Double, val direction: TransactionStatus)
