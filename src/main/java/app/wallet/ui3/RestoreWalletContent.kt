/*
 * Draws the restore-wallet screen in one of three states: a finished summary, an empty notice, or
 * a selectable list of wallets found in secure storage. RestoreWalletContent checks restored first
 * and then whether storedWallets is empty to choose the state. In the list state, the selection is
 * a set of candidate ids in selected. Each row toggles one id, the select-all button hands
 * selected and storedWallets to a shared action, and the restore button is enabled only while the
 * set is non-empty. The caller owns every piece of state, so a change from any handler recomposes
 * the screen.
 */
package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SydarioRadius
import app.wallet.WalletRepository
import app.wallet.ui2.StateUpdateAction
import app.wallet.ui2.WalletActionLambda
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.SmallCornerRadius
import theme.boldText

/**
 * All state arrives as MutableState or MutableIntState from the caller, so this function keeps no
 * state of its own.
 */
@Composable
fun RestoreWalletContent(
    innerPadding: PaddingValues,
    restored: MutableState<Boolean>,
    colors: AppColors,
    onDone: () -> Unit,
    restoredCount: MutableIntState,
    storedWallets: MutableState<List<RecoveryCandidate>>,
    selected: MutableState<Set<String>>,
    walletRepository: WalletRepository,
    scope: CoroutineScope,
) {
    // The restored check comes before the empty check, so the finished summary still shows even if
    // storedWallets is empty by then.
    if (restored.value) {
        // Restore finished
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below it share the free height, which centres the icon and
            // text above a button pinned to the bottom.
            Spacer(Modifier.weight(1f))
            Icon(
                Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = colors.accent,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(2131689741),
                color = colors.textPrimary,
                style = boldText(24f),
            )
            Spacer(Modifier.height(8.dp))
            // The plural follows the count: 1 gives "1 wallet restored from storage" and 0 or 3
            // gives "wallets".
            Text(
                "${restoredCount.intValue} wallet${if (restoredCount.intValue != 1) "s" else ""} restored from storage",
                color = colors.textMuted,
                style = BodyTextStyle,
            )
            Spacer(Modifier.weight(1f))
            // onDone is passed straight through, so leaving this screen is up to the caller.
            Button(
                onClick = onDone,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.accent,
                    contentColor = colors.background,
                ),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) { DoneButtonLabel() }
        }
    } else if (storedWallets.value.isEmpty()) {
        // Nothing in secure storage
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colors.textMuted,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(2131689739),
                color = colors.textMuted,
                style = BodyTextStyle,
            )
        }
    } else {
        // Wallets found in secure storage that can be restored
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            // The first padding sets the outer margin and the second the inner padding. The tinted
            // background is drawn between them, so it covers only the inner area.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(colors.accent.copy(alpha = 0.08f), RoundedCornerShape(SydarioRadius.md))
                    .padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colors.accent,
                )
                // The plural follows the list size: one candidate gives "Found 1 wallet", two give
                // "Found 2 wallets".
                Text(
                    "Found ${storedWallets.value.size} wallet" +
                        (if (storedWallets.value.size != 1) "s" else "") +
                        " in secure storage that can be restored.",
                    color = colors.textSecondary,
                    style = CaptionTextStyle,
                )
            }
            // weight(1f) gives the list all the height the banner and buttons leave over, so the
            // button column stays at the bottom however many rows there are.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                storedWalletRows(colors, storedWallets, selected)
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The label is built from selected and storedWallets, so it recomposes whenever
                // either of them changes.
                TextButton(
                    onClick = { toggleSelectAll(selected, storedWallets) },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) { SelectAllLabel(colors, selected, storedWallets) }
                // enabled reads selected on each composition. With no ids selected the button
                // shows its dimmed disabled colours and ignores clicks.
                Button(
                    onClick = { restoreSelected(walletRepository, scope, selected, restoredCount, restored) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = selected.value.isNotEmpty(),
                    shape = RoundedCornerShape(SmallCornerRadius),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.accent,
                        contentColor = colors.background,
                        disabledContainerColor = colors.accent.copy(alpha = 0.3f),
                        disabledContentColor = colors.background.copy(alpha = 0.5f),
                    ),
                    contentPadding = PaddingValues(vertical = 14.dp),
                ) { RestoreSelectedLabel(selected) }
            }
        }
    }
}

// One row per wallet key found in secure storage; the row toggles the wallet's id in selected.
fun LazyListScope.storedWalletRows(
    colors: AppColors,
    storedWallets: MutableState<List<RecoveryCandidate>>,
    selected: MutableState<Set<String>>,
) {
    // Rows are keyed by candidate id, so each id must be unique within the list. A row keeps its
    // identity when the list reorders or changes.
    items(storedWallets.value, key = { it.id }) { candidate ->
        val checked = candidate.id in selected.value
        // Putting toggleable on the whole Row makes the full card the tap target. onValueChange
        // receives the negation of checked.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(colors.card, RoundedCornerShape(SydarioRadius.md))
                .toggleable(value = checked, onValueChange = { SetToggleAction(it, candidate, selected).invoke() })
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onCheckedChange makes the checkbox display-only, so only the row's toggleable
            // handles the tap.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = colors.accent, uncheckedColor = colors.textMuted),
            )
            Column(Modifier.weight(1f)) {
                // Only the shortened address is shown, so two rows can look alike even though
                // their ids differ.
                Text(TextFormat.shortenAddress(candidate.address), color = colors.textPrimary, style = BodyTextStyle)
                // The balance shows once it has been fetched.
                candidate.balance?.let {
                    // The fetched balance is formatted and given a fixed " SOL" suffix.
                    Text(TextFormat.formatAmount(it) + " SOL", color = colors.textMuted, style = CaptionTextStyle)
                }
            }
        }
    }
}

/**
 * Both states are cast to MutableState<Any?> only to fit the shared action's parameter types. The
 * cast is unchecked, so nothing is verified at runtime.
 */
fun toggleSelectAll(selected: MutableState<Set<String>>, storedWallets: MutableState<List<RecoveryCandidate>>) {
    @Suppress("UNCHECKED_CAST")
    StateUpdateAction(U.Z_2(selected as MutableState<Any?>), U.Z_2(storedWallets as MutableState<Any?>), 3).invoke()
}

fun restoreSelected(
    walletRepository: WalletRepository,
    scope: CoroutineScope,
    selected: MutableState<Set<String>>,
    restoredCount: MutableIntState,
    restored: MutableState<Boolean>,
) {
    // The action receives the same restoredCount and restored states that the finished branch of
    // RestoreWalletContent reads.
    WalletActionLambda(walletRepository, scope, selected, restoredCount, restored).invoke()
}

@Composable
fun SelectAllLabel(colors: AppColors, selected: MutableState<Set<String>>, storedWallets: MutableState<List<RecoveryCandidate>>) {
    // SelectionContent is called with kind 0, and the lambda it returns is invoked at once with a
    // null argument.
    SelectionContent(0, colors, selected, storedWallets)(null)
}

@Composable
fun RestoreSelectedLabel(selected: MutableState<Set<String>>) {
    // The count comes from the set's size, so three selected ids give "Restore selected (3)".
    Text("Restore selected (${selected.value.size})")
}

@Composable
fun RowScope.DoneButtonLabel() {
    c0.b_2.content3<RowScope>(ColorKeys.primaryKey)(this, currentComposer, 0)
}
