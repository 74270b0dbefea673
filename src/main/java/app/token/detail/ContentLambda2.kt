/*
 * Composable helpers that feed screen state into shared UI pieces: one turns a wallet tab state
 * into the arguments of a wallet header inside a lazy list, and the other fills a token picker
 * inside a column-based sheet. Both read MutableState values during composition, so a change to
 * any of them recomposes the calling content. The picker's callbacks are built through remember
 * and hold the same showSheet flag that the caller owns.
 */
package app.token.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.theme.SydarioRadius
import app.theme.SydarioType
import app.trench.SettingsItemContent
import app.trench.TrenchFilter
import app.wallet.ui3.ClearFlagLambda
import app.wallet.ui3.ConfirmButtonContent
import app.wallet.ui3.DismissAction
import app.wallet.ui3.OpenUrlAction
import app.wallet.ui3.ResetStateAction
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.WalletTabUiState
import app.wallet.ui3.WithdrawUiState
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import components.SettingsSection
import components.WalletHeader
import info.InfoBullet
import picker.TokenPickerList
import sections.TokenActionsSection
import sections.TokenChart
import sections.TokenDetailHeader
import sections.TokenExplorerButton
import sections.TokenInfoSection
import sections.TokenLinksSection
import sections.TokenStatsSection
import sections.TokenTagsSection
import sections.TokenTradesSection

// Bottom sheet with explanatory text, two links and a confirm button
// Wallet header list item
@Composable
internal fun LazyItemScope.WalletHeaderItem(
    onSend: () -> Unit,
    onReceive: () -> Unit,
    onSwap: () -> Unit,
    onMore: () -> Unit,
    walletState: MutableState<WalletTabUiState>,
) {
    // Each walletState.value read subscribes this item to recomposition. The fifth argument is
    // true only when loading has finished and the token list is empty: loaded=false with no tokens
    // gives false, loaded=true with no tokens gives true, and loaded=true with two tokens gives
    // false.
    WalletHeader(
        walletState.value.address,
        walletState.value.name,
        walletState.value.balance,
        walletState.value.balanceUsd,
        walletState.value.loaded && walletState.value.tokens.isEmpty(),
        onSend,
        onReceive,
        onSwap,
        onMore,
    )
}

// Bottom sheet for picking the token to send
@Composable
internal fun ColumnScope.SendTokenPickerSheet(
    viewModel: SendViewModel,
    tokens: MutableState<List<*>>,
    balances: MutableState<List<*>>,
    withdrawState: MutableState<WithdrawUiState>,
    showSheet: MutableState<Boolean>,
) {
    // The lists are passed through unchanged, and the current selection comes from the withdraw
    // state's tokenSymbol. The first callback is remembered with viewModel as its key, so it is
    // rebuilt only when a different view model arrives. The second has no key, so it keeps the
    // showSheet instance seen on first composition at this call site.
    TokenPickerList(
        tokens.value,
        balances.value,
        withdrawState.value.tokenSymbol,
        viewModel.chain,
        remember(viewModel) { ClearFlagLambda(viewModel, showSheet, 1) },
        remember { DismissAction(showSheet, 22) },
    )
}
