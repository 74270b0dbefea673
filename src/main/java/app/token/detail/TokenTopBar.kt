package app.token.detail

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.theme.AppColors
import app.wallet.TokenInfo

/**
 * Action buttons of the token screen's top bar. The first button is shown
 * only when [tokenInfo] is available and [mint] is not empty.
 */
@Composable
private fun TokenTopBar(
    tokenInfo: TokenInfo?,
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
            FavouriteIcon(isFavourite, palette)
        }
    }
    // The copy button is always shown and copies copyText as given, even when it is empty.
    IconButton(onClick = { clipboard.setText(AnnotatedString(copyText)) }) {
        CopyIcon(palette)
    }
}
