package app.wallet.ui3

import kotlinx.coroutines.flow.update

class StringUpdateLambda(private val viewModel: SendViewModel, private val kind: Int) : (String) -> Unit {

    override fun invoke(p1: String) {
        // Only kind 0 goes through setAddress. Other kinds write the amount text directly.
        when (kind) {
            0 -> viewModel.setAddress(p1)
            else -> viewModel.mutableState.update {
                it.copy(amountText = p1)
            }
        }
    }
}
