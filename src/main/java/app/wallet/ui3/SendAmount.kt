package app.wallet.ui3

/** The token the withdraw screen sends: native SOL or one of the wallet's SPL holdings ([SplState]). */
sealed class SendAmount : LabelledSource()

/** Native SOL, 9 decimals. */
object NativeSolToken : SendAmount()
