package app.wallet.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class ClearFlagLambda(
    private val viewModel: SendViewModel,
    private val pickerVisible: MutableState<Boolean>,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // kind 0 expects a SendAmount and any other kind a String. A mismatched argument throws
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                val token = p1 as SendAmount
                // Picking a token clears the amount in the same update.
                viewModel.mutableState.update {
                    it.copy(
                        selectedToken = token,
                        amountText = "",
                    )
                }
                pickerVisible.value = false
            }
            else -> {
                val address = p1 as String
                viewModel.setAddress(address)
                pickerVisible.value = false
            }
        }
    }
}
