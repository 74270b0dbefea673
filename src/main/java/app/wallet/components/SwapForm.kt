/*
 * Lays out the swap form and its failure view as Compose panels that only read state and pass
 * every action to callbacks. ForgotPinContent reads tokens, quote, trade settings and status from
 * a SwapUiState and takes the typed amount as a separate string, so the caller owns all changes
 * and the form just redraws. SidePanel, TokenButton and QuickChips are the private pieces that the
 * paying and receiving sides share. ErrorOverlay stands in for the form after a failed swap and
 * only shows the message and wallet figures it is given.
 */
package app.wallet.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.wallet.ui3.LoadState
import app.wallet.ui3.SwapUiState
import app.wallet.ui3.TextFormat
import app.wallet.ui3.TokenInfo
import app.wallet.ui3.toDisplayString
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle

/**
 * The swap form: the token paid with its balance, Max, the amount ([tokensState]) and quick
 * chips for SOL and USDC; the flip; the token received with the quote; the trade settings the
 * swap uses; the last swap's outcome; and Swap, which asks for confirmation ([onSwap]).
 * [onSelectToken] and [onToggle] open the full token lists of the paying and the receiving side;
 * [compact] hides the quick chips. [onMaxCb] would swap at once: the form leaves the swap to the
 * confirmation that [onSwap] opens.
 */
@Composable
fun ForgotPinContent(
    state: SwapUiState,
    swapStateFlow: List<TokenInfo>,
    compact: Boolean,
    tokensState: String,
    onSelectFrom: (TokenInfo) -> Unit,
    onSelectTo: (TokenInfo) -> Unit,
    onMax: () -> Unit,
    onSettings: () -> Unit,
    onToggle: () -> Unit,
    onSwap: () -> Unit,
    onMaxCb: () -> Unit,
    onSettingsCb: () -> Unit,
    onSelectToken: () -> Unit,
    onAmountChange: (String) -> Unit,
    onFlip: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    // Only the first two tokens become quick chips; a shorter list gives fewer chips, and an empty
    // one gives none.
    val quickTokens = swapStateFlow.take(2)
    // Pending disables Swap and changes its label below, so a second tap cannot start another swap
    // while one is running.
    val pending = state.status == LoadState.PENDING
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SidePanel(colors) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("You pay", color = colors.textSecondary, style = CaptionTextStyle, modifier = Modifier.weight(1f))
                // The balance text appears only once a paying token is chosen; with none, the row
                // holds just the caption and Max.
                state.fromToken?.let {
                    Text("Balance: ${it.balance.toDisplayString()} ${it.symbol}", color = colors.textSecondary, style = CaptionTextStyle)
                }
                // Max is drawn even with no token chosen; what a tap does then is left to onMax.
                TextButton(onMax) { Text("Max", color = colors.accent, style = LabelTextStyle) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This side's button opens the full list through onSelectToken, while its chips
                // pick directly through onSelectFrom.
                TokenButton(state.fromToken?.symbol ?: "Select", colors, onSelectToken)
                Spacer(Modifier.width(12.dp))
                // The field shows tokensState unchanged and sends every keystroke to
                // onAmountChange; the decimal keyboard is only a hint, so the text passed on may
                // be empty or not a number.
                OutlinedTextField(
                    value = tokensState,
                    onValueChange = onAmountChange,
                    placeholder = { Text("0.0") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.weight(1f),
                )
            }
            // Compact mode drops the chips on both sides, which leaves the token buttons as the
            // only way to pick.
            if (!compact) QuickChips(quickTokens, state.fromToken, colors, onSelectFrom)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Flipping is left entirely to onFlip; the form reflects the swap only through the
            // state it receives next.
            IconButton(onFlip) { Icon(Icons.Filled.SwapVert, "Flip", tint = colors.text) }
        }
        SidePanel(colors) {
            Text("You receive", color = colors.textSecondary, style = CaptionTextStyle)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The receiving side's button goes to onToggle, and its chips go to onSelectTo.
                TokenButton(state.toToken?.symbol ?: "Select token", colors, onToggle)
                Spacer(Modifier.width(12.dp))
                // The elvis belongs to the else branch, so a loading quote always reads "…" and
                // never shows the previous quote; with no quote and nothing loading the amount
                // reads "0".
                Text(
                    if (state.quoteLoading) "…" else state.quote ?: "0",
                    color = colors.text, style = TitleTextStyle, modifier = Modifier.weight(1f),
                )
            }
            if (!compact) QuickChips(quickTokens, state.toToken, colors, onSelectTo)
        }
        // The quote error appears below the panels only while quoteError is non-null.
        state.quoteError?.let { Text(it, color = colors.error, style = CaptionTextStyle) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Slippage is kept in basis points and shown as percent: 50 bps gives 50 / 100.0 =
            // 0.5, which Strings.formatDouble formats before the engine's label is added.
            Text(
                "Slippage ${app.compat.Strings.formatDouble(state.slippageBps / 100.0)}% · ${state.engine.label}",
                color = colors.textSecondary, style = CaptionTextStyle, modifier = Modifier.weight(1f),
            )
            // One tap fires onSettings and then onSettingsCb, in that order.
            IconButton({ onSettings(); onSettingsCb() }) { Icon(Icons.Filled.Settings, "Trade settings", tint = colors.textSecondary) }
        }
        // The signature is shown, shortened, only after a success that carries one.
        if (state.status == LoadState.SUCCESS && state.signature != null) {
            Text("Swap sent: " + TextFormat.shortenAddress(state.signature), color = colors.accent, style = CaptionTextStyle)
        }
        // Swap needs both tokens and no swap in progress; the amount plays no part in this check.
        Button(
            onClick = onSwap,
            enabled = state.fromToken != null && state.toToken != null && !pending,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
        ) { Text(if (pending) "Swapping…" else "Swap", style = LabelTextStyle) }
    }
}

/**
 * A failed swap in place of the form: the message, the wallet it was for with its SOL balance and
 * USD value, and [onRetry], which goes back to the form.
 */
@Composable
fun ErrorOverlay(message: String, usdTotal: Double, solBalance: String, address: String, onRetry: () -> Unit, modifier: Modifier) {
    // The failure view keeps no state; every value it shows comes from the caller.
    val colors = LocalAppColors.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Swap failed", color = colors.error, style = TitleTextStyle)
        Text(message, color = colors.text, style = LabelTextStyle)
        Text(TextFormat.shortenAddress(address), color = colors.textSecondary, style = CaptionTextStyle)
        // String.format without a locale follows the device's default, so the two decimals may use
        // a comma; solBalance is shown exactly as the caller formatted it.
        Text("$solBalance SOL (≈ $" + String.format("%.2f", usdTotal) + ")", color = colors.textSecondary, style = CaptionTextStyle)
        // Retry uses the surface colour, not the accent, and only calls onRetry.
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colors.surface, contentColor = colors.text),
        ) { Text("Try again", style = LabelTextStyle) }
    }
}

/**
 * Rounded surface card for one side of the swap; clip comes before background so the fill follows
 * the corners, and padding comes last so it lies inside the fill.
 */
@Composable
private fun SidePanel(colors: AppColors, content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(SmallCornerRadius)).background(colors.surface).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

/**
 * Chip-coloured text with a down arrow that acts as a button; clickable sits before padding so the
 * whole padded area takes the tap, and after clip so the ripple stays within the corners.
 */
@Composable
private fun TokenButton(label: String, colors: AppColors, onClick: () -> Unit) {
    Text(
        "$label ▾",
        color = colors.text,
        style = LabelTextStyle,
        modifier = Modifier.clip(RoundedCornerShape(SmallCornerRadius)).background(colors.chip).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    )
}

/**
 * One chip per token, drawn in accent when selected; with nothing picked, picked?.mint is null and
 * no chip is selected.
 */
@Composable
private fun QuickChips(tokens: List<TokenInfo>, picked: TokenInfo?, colors: AppColors, onPick: (TokenInfo) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (token in tokens) {
            // Matching by mint, not by object, keeps a chip selected even when the picked
            // TokenInfo is a different instance.
            val selected = token.mint == picked?.mint
            Text(
                token.symbol,
                color = if (selected) colors.onAccent else colors.textSecondary,
                style = CaptionTextStyle,
                modifier = Modifier.clip(RoundedCornerShape(SmallCornerRadius)).background(if (selected) colors.accent else colors.chip)
                    .clickable { onPick(token) }.padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}
