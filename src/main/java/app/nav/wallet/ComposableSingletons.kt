package app.nav.wallet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** The token detail screen's singleton composable lambdas. */
object ComposableSingletons {
    /** The trade sheet's drag handle. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmField
    val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
}
