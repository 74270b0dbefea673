package app.token.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.wallet.MarketRepository
import theme.AppColors

/**
 * Action buttons of the token screen's top bar. The first button, the favourite of [copyText]
 * (the token's mint) for the wallet at [mint], is shown only when the repository is available and
 * a wallet is selected.
 */
@Composable
internal fun TokenTopBar(
    tokenInfo: MarketRepository?,
    mint: String,
    copyText: String,
    hapticFeedback: HapticFeedback,
    clipboard: ClipboardManager,
    isFavourite: Boolean,
    palette: AppColors,
) {
    // The favourite button stays hidden until tokenInfo has loaded and the mint is known.
    if (tokenInfo != null && mint.isNotEmpty()) {
        IconButton(onClick = { toggleFavourite(tokenInfo, copyText, mint, hapticFeedback) }) {
            FavouriteIconLambda(isFavourite, palette).invoke(U.p_2.of(currentComposer), 0)
        }
    }
    // The copy button is always shown and copies copyText as given, even when it is empty.
    IconButton(onClick = { clipboard.setText(AnnotatedString(copyText)) }) {
        CopyIcon(palette)
    }
}

/** Adds [mint] to the favourites of the wallet at [walletAddress], or removes it, with a tap's feedback. */
internal fun toggleFavourite(repository: MarketRepository, mint: String, walletAddress: String, hapticFeedback: HapticFeedback) {
    repository.toggleFavourite(mint, walletAddress)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
}

@Composable
private fun CopyIcon(palette: AppColors) = Icon(Icons.Filled.ContentCopy, "Copy mint address", tint = palette.textSecondary)
