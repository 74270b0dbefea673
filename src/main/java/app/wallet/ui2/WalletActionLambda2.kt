package app.wallet.ui2

import com.sydario.wallet.service.SavedAddress

/** Zero-argument actions selected by [kind]; the captured values are read according to it. */
class WalletActionLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch casts the captured values to the types its kind expects, and a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val item = first as SavedAddress
                val address = item.address
                (second as U.Z_2<Any?>).value = address
                (third as U.Z_2<Any?>).value = item
                return Unit
            }
            // Kinds 1 to 4, kotlin-reflect code that R8 merged in here, are in LibraryInternals.kt; the
            // market token form's save (else) is in FlowBranches.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
