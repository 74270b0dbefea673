package app.wallet.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppType as Typography
import theme.AppColors as WalletColors

// Label of one entry, falling back to [fallbackTitle]; accent-coloured when the entry is the selected one
@Composable
fun WalletTitleItem(
    titles: List<String>?,
    index: Int,
    fallbackTitle: String,
    selectedTitle: String,
    colors: WalletColors
) {
    // A null list or an index outside it both fall back to fallbackTitle.
    val title = titles?.getOrNull(index) ?: fallbackTitle
    Text(
        title,
        color = if (fallbackTitle == selectedTitle) colors.accent else colors.text,
        style = Typography.body
    )
}
