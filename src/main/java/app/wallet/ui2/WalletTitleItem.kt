package app.wallet.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppType as Typography
import theme.AppColors as WalletColors

// Label of one entry, falling back to its [name]; accent-coloured when the entry is the selected one
@Composable
fun WalletTitleItem(
    titles: List<String>?,
    index: Int,
    name: String,
    selectedName: String,
    colors: WalletColors
) {
    // A null list or an index outside it both fall back to name.
    val title = titles?.getOrNull(index) ?: name
    Text(
        title,
        color = if (name == selectedName) colors.accent else colors.text,
        style = Typography.body
    )
}
