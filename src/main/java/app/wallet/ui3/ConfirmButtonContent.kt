package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the terms sheet's confirm button. */
val ConfirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Accept and continue")
}
