/*
 * Runs the Withdraw screen on a SendViewModel, which holds the form (token, recipient, amount,
 * errors, sending state) in uiState and receives every edit through small action objects such as
 * StringUpdateLambda, ClearFlagLambda and ToggleAmountAction, each remembered once per model. The
 * composable keeps only UI flags of its own: the two pickers, the confirmation dialog, and the
 * save-contact checkbox and name. Send does not transfer by itself; it opens the confirmation
 * dialog, whose Confirm builds WalletActions from the model and those flags and runs it either at
 * once or as the callback of the biometric prompt. A non-null successSignature switches the column
 * to the result view and triggers a balance refresh.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import U.Z_2
import app.wallet.ui.ActionDispatcher
import app.wallet.ui.ModeContent
import app.wallet.ui2.WalletActions
import app.wallet.ui3.AuthPromptTask
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.ClearFlagLambda
import app.wallet.ui3.ModeAction
import app.wallet.ui3.NativeSolToken
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.SplState
import app.wallet.ui3.StringUpdateLambda
import app.wallet.ui3.SyncLoop
import app.wallet.ui3.TextFormat
import app.wallet.ui3.ToggleAmountAction
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius

/**
 * Withdraw (WithdrawRoute): the token (SOL or one of the wallet's SPL tokens), the recipient (typed,
 * pasted, or picked from the recent and saved addresses), the amount (typed, Half, Max), then the
 * confirmation, behind the biometric prompt when biometric unlock is on; once the transfer is
 * confirmed, the result and the new balance.
 */
@Composable
fun InfoDialog(onBack: () -> Unit, viewModel: SendViewModel? = null) {
    // A view model passed in is used as is; otherwise Hilt supplies one, and that one instance
    // backs every read and action below.
    val model = viewModel ?: hiltViewModel()
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Kept as the State holder as well as its value because the confirmation summary is built from
    // the holder itself.
    val uiState = model.uiState.collectAsState()
    val state = uiState.value
    val saved = model.addressBookManager.saved.collectAsState().value
    val recent = model.addressBookManager.recent.collectAsState().value
    // The initial value false means that until the setting first emits, Confirm sends without the
    // prompt.
    val biometricEnabled = model.settingsManager.flagRepo.collectAsState(false).value as Boolean
    // These flags live only in this composition; the form fields themselves are held by the view
    // model.
    val tokenPicker = remember { mutableStateOf(false) }
    val recipientPicker = remember { mutableStateOf(false) }
    val confirming = remember { mutableStateOf(false) }
    val saveContact = remember { mutableStateOf(false) }
    val contactName = remember { mutableStateOf("") }
    // The selected token's label feeds the balance line, the amount field's label, the result line
    // and the biometric prompt.
    val symbol = state.selectedToken.label
    // Once a transfer is confirmed, the balances are read again from the node.
    LaunchedEffect(state.successSignature) {
        // The effect restarts on every change of the signature, and the null check keeps it idle
        // on first composition and whenever the signature is cleared; the sync step runs before
        // loadHoldings.
        if (state.successSignature != null) {
            SyncLoop(model.walletManager)(this)
            model.loadHoldings()
        }
    }
    Scaffold(containerColor = colors.background, topBar = { BackTopBar("Withdraw", onBack, colors) }) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Built from maxAmount(), the same figure the insufficient-balance check compares the
            // typed amount against.
            val balance = "Balance: ${TextFormat.formatAmount(state.maxAmount())} $symbol"
            // After a confirmed transfer the result replaces the whole form, and return@Column
            // stops the column body so no form field is drawn.
            if (state.successSignature != null) {
                Text("Sent", color = colors.accent, style = LabelTextStyle)
                // The recipient is trimmed before shortening, as the confirmation dialog does, so
                // stray spaces never show.
                Text("${state.amountText} $symbol to ${TextFormat.shortenAddress(state.recipient.trim())}", color = colors.text, style = BodyTextStyle)
                Text(TextFormat.shortenAddress(state.successSignature), color = colors.textMuted, style = CaptionTextStyle)
                Text(balance, color = colors.text, style = BodyTextStyle)
                Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Done") }
                return@Column
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(symbol, color = colors.text, style = LabelTextStyle, modifier = Modifier.weight(1f))
                TextButton(onClick = { tokenPicker.value = !tokenPicker.value }) { Text("Change token", color = colors.link) }
            }
            if (tokenPicker.value) {
                // Created once per model and handed the token picker's flag, so one object serves
                // every row.
                val pick = remember(model) { ClearFlagLambda(model, tokenPicker, 0) }
                // Native SOL always comes first, followed by one SplState per holding in the order
                // the holdings list gives.
                for (token in listOf(NativeSolToken) + state.holdings.map { SplState(it) }) {
                    // An SPL row shows its own holding's balance, and the SOL row shows the
                    // wallet's SOL balance.
                    val amount = if (token is SplState) token.holding.balance else state.solBalance
                    // An SPL token goes to pick directly, while SOL goes through a ModeAction
                    // wrapped around the same pick.
                    PickRow(token.label, TextFormat.formatAmount(amount)) { if (token is SplState) pick(token) else ModeAction(0, pick).invoke() }
                }
            }
            Text(balance, color = colors.textSecondary, style = CaptionTextStyle)
            OutlinedTextField(
                value = state.recipient,
                onValueChange = remember(model) { StringUpdateLambda(model, 0) },
                label = { Text("Recipient address") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // An empty or blank field shows no error; only typed text that fails isValidRecipient
            // does.
            if (state.recipient.isNotBlank() && !state.isValidRecipient()) {
                Text("Invalid Solana address", color = colors.error, style = CaptionTextStyle)
            }
            Row {
                // Remembered on both the clipboard manager and the model, so the dispatcher is
                // rebuilt when either changes.
                TextButton(onClick = remember(clipboard, model) { ActionDispatcher(clipboard, 12, model) as () -> Unit }) { Text("Paste", color = colors.link) }
                TextButton(onClick = { recipientPicker.value = !recipientPicker.value }) { Text("Recent and saved", color = colors.link) }
            }
            if (recipientPicker.value) {
                val pick = remember(model) { ClearFlagLambda(model, recipientPicker, 1) }
                // The empty message shows only when both lists are empty; each list's heading
                // shows only when that list has entries.
                if (recent.isEmpty() && saved.isEmpty()) Text("No recent or saved addresses", color = colors.textMuted, style = CaptionTextStyle)
                if (recent.isNotEmpty()) Text("RECENT", color = colors.textMuted, style = CaptionTextStyle)
                for (address in recent) {
                    // A recent address shows its saved name when it has one.
                    val name = saved.find { it.address == address.address }?.name ?: TextFormat.shortenAddress(address.address)
                    // The full address is picked, never the shortened form shown in the row.
                    PickRow(name, TextFormat.shortenAddress(address.address)) { pick(address.address) }
                }
                if (saved.isNotEmpty()) Text("ADDRESS BOOK", color = colors.textMuted, style = CaptionTextStyle)
                for (address in saved) {
                    // Saved entries are listed even when the same address already appeared under
                    // RECENT.
                    PickRow(address.name, TextFormat.shortenAddress(address.address)) { pick(address.address) }
                }
            }
            OutlinedTextField(
                value = state.amountText,
                onValueChange = remember(model) { StringUpdateLambda(model, 1) },
                label = { Text("Amount ($symbol)") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Half and Max are the same action class built with different arguments, each
                // created once per model.
                val half = remember(model) { ToggleAmountAction(model, 1) }
                val max = remember(model) { ToggleAmountAction(model, 0) }
                TextButton(onClick = { half() }) { Text("Half", color = colors.link) }
                TextButton(onClick = { max() }) { Text("Max", color = colors.link) }
                // Hidden unless the estimate is above zero; an estimate of 3.5 shows as "≈ $3.50".
                if (state.usdValue() > 0) Text("≈ $" + "%.2f".format(state.usdValue()), color = colors.textMuted, style = CaptionTextStyle)
            }
            // With a balance of 1.5 and 2 typed, the message shows; whether Send is enabled is
            // decided separately by canSubmit.
            if (state.parseAmount > state.maxAmount()) {
                Text("Insufficient balance", color = colors.error, style = CaptionTextStyle)
            }
            // Any error the view model reports is shown just above the Send button.
            state.errorMessage?.let { Text(it, color = colors.error, style = BodyTextStyle) }
            // The checkbox is reset on every Send, so each confirmation starts unchecked, while a
            // name typed earlier is kept.
            Button(
                onClick = {
                    saveContact.value = false
                    confirming.value = true
                },
                enabled = state.canSubmit,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                // The label comes from isSending, so the button reads Sending… while the view
                // model reports a send in progress.
                Text(if (state.isSending) "Sending…" else "Send")
            }
        }
    }
    // Declared outside the Scaffold, so the dialog appears over the screen whenever the flag is
    // true.
    if (confirming.value) {
        val recipient = state.recipient.trim()
        // The trimmed recipient must equal a saved address exactly, and a match hides the offer to
        // save it.
        val known = saved.any { it.address == recipient }
        AlertDialog(
            onDismissRequest = { confirming.value = false },
            title = { Text("Confirm send") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The summary content is created once per uiState holder and invoked with the
                    // current composer.
                    remember(uiState) { ModeContent(Z_2(uiState), 2) }(U.p_2.of(currentComposer), 0)
                    if (!known) {
                        // The whole row is toggleable, and the Checkbox has no handler of its own,
                        // so a tap on the text toggles it too.
                        Row(Modifier.toggleable(saveContact.value) { saveContact.value = it }, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(saveContact.value, null)
                            Text("Save to address book", style = BodyTextStyle)
                        }
                        if (saveContact.value) {
                            // The name field appears only while saving is ticked.
                            OutlinedTextField(contactName.value, { contactName.value = it }, label = { Text("Name") }, singleLine = true)
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val send = WalletActions(model, confirming, saveContact, contactName)
                    val available = B4.P_2.n(context).e(15) == 0
                    // With biometric unlock on and a sensor ready, the send waits for the prompt.
                    if (biometricEnabled && available) {
                        // The send is handed to the prompt as its callback, together with the
                        // amount and symbol, instead of being called here.
                        scope.launch { AuthPromptTask(true, true, context, state.parseAmount, symbol) { send() }(this) }
                    } else {
                        // With biometric unlock off or no sensor ready, the transfer starts
                        // straight from the button.
                        send()
                    }
                }) { Text("Confirm") }
            },
            dismissButton = { TextButton(onClick = { confirming.value = false }) { Text("Cancel") } },
        )
    }
}

/** One choice of the token or recipient lists: its name, a detail on the right. */
@Composable
private fun PickRow(name: String, detail: String, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // The whole padded row is the tap target; the name takes the remaining width and the detail
    // sits at the right.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(name, color = colors.text, style = BodyTextStyle, modifier = Modifier.weight(1f))
        Text(detail, color = colors.textMuted, style = CaptionTextStyle)
    }
}
