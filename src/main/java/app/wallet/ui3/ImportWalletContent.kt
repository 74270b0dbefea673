/*
 * Drives wallet import from SeedPhraseViewModel's state. The user picks seed phrase or private key
 * mode, types or pastes the secret and an optional name, and Import launches importWallet off the
 * main thread. When the state reports isComplete, the PinManager taken from the component found
 * through the application context decides how the screen ends. With a PIN already set, onComplete
 * runs at once. Otherwise askPin swaps the form for a PIN entry step, which stores the PIN, sends
 * Command.PIN and then calls onComplete. onComplete is also passed as that step's second callback.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.wallet.Command
import app.wallet.PinManager
import app.wallet.TokenRepository
import app.wallet.setup.TextEntryStep
import app.wallet.ui.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle

/**
 * The import screen: a seed phrase or a private key (Base58 or a JSON byte array), an optional
 * name, Import. Once imported, asks for a PIN when none is set, then [onComplete] leaves for the
 * main shell.
 */
@Composable
fun ImportWalletContent(onComplete: () -> Unit, onBack: () -> Unit, viewModel: SeedPhraseViewModel = hiltViewModel()) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // The component is looked up once and remembered. PinManager and TokenRepository are fetched
    // from its providers at each use and are not cached here.
    val component = remember { fromApplicationContext(context, ComponentHolder::class.java) as SupabaseComponent }
    val state = viewModel.state.collectAsState()
    // askPin is local UI state, not part of the view model, so it starts as false whenever this
    // composable enters the composition again.
    val askPin = remember { mutableStateOf(false) }
    // The effect is keyed on isComplete, so the check runs on each change of that flag. Without a
    // PIN it only sets askPin, and the branch below then replaces the form.
    LaunchedEffect(state.value.isComplete) {
        if (state.value.isComplete) {
            if ((component.provider16.get() as PinManager).hasPin()) onComplete() else askPin.value = true
        }
    }
    Column(Modifier.fillMaxSize().background(colors.background).systemBarsPadding()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back", color = colors.textSecondary) }
            Text("Import wallet", color = colors.text, style = TitleTextStyle)
        }
        val innerPadding = PaddingValues()
        // While askPin is set, only the header and the PIN step are drawn. The return from the
        // Column lambda skips the import form entirely.
        if (askPin.value) {
            Column(Modifier.fillMaxSize().padding(innerPadding)) {
                TextEntryStep(
                    { pin ->
                        (component.provider16.get() as PinManager).setPin(pin)
                        // setPin runs synchronously before this coroutine starts. onComplete is
                        // called only after sendCommand returns, so an exception from sendCommand
                        // skips it.
                        scope.launch {
                            (component.provider5.get() as TokenRepository).sendCommand(Command.PIN)
                            onComplete()
                        }
                    },
                    onComplete,
                )
            }
            return@Column
        }
        Column(
            Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Two toggle buttons are built from mode and label pairs. The selected one shows
                // its label in the accent color and the other in the secondary text color.
                for ((mode, label) in listOf(ImportMode.SEED_PHRASE to "Seed phrase", ImportMode.PRIVATE_KEY to "Private key")) {
                    val selected = state.value.mode == mode
                    // Each click handler is an ActionDispatcher with code 6 and that button's
                    // mode. It is remembered per view model and mode, so each button keeps one
                    // instance across recompositions.
                    OutlinedButton(
                        onClick = remember(viewModel, mode) { ActionDispatcher(viewModel, 6, mode) as () -> Unit },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(label, color = if (selected) colors.accent else colors.textSecondary)
                    }
                }
            }
            // isPhrase only picks the hint text below and the input field's label.
            val isPhrase = state.value.mode == ImportMode.SEED_PHRASE
            Text(
                if (isPhrase) "Enter your 12 or 24 word recovery phrase." else "Enter your private key (Base58 or a JSON byte array).",
                color = colors.textSecondary,
                style = BodyTextStyle,
            )
            // Each text field sends its changes to ImportInputHandler with its own code: 0 here
            // for input, and 1 below for walletName. Both handlers are remembered per view model.
            OutlinedTextField(
                value = state.value.input,
                onValueChange = remember(viewModel) { ImportInputHandler(0, viewModel) },
                label = { Text(if (isPhrase) "Seed phrase" else "Private key") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
            // Paste goes through an ActionDispatcher with code 7, built from the clipboard and the
            // view model and remembered on both.
            TextButton(onClick = remember(clipboard, viewModel) { ActionDispatcher(clipboard, 7, viewModel) as () -> Unit }) {
                Text("Paste", color = colors.link)
            }
            OutlinedTextField(
                value = state.value.walletName,
                onValueChange = remember(viewModel) { ImportInputHandler(1, viewModel) },
                label = { Text("Wallet name (optional)") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The error text is drawn only when the state carries an error, between the name field
            // and Import.
            state.value.error?.let { Text(it, color = colors.error, style = BodyTextStyle) }
            // Import is enabled only when the input is not blank and no load is running. For
            // example, an input of three spaces keeps it disabled, and so does any input while
            // isLoading is true.
            Button(
                onClick = {
                    // importWallet gets the state read before the loading flag is set; it runs off
                    // the main thread, inside viewModelScope.
                    val value = viewModel.mutableState.value
                    viewModel.mutableState.update { it.copy(isLoading = true) }
                    viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.importWallet(value) }
                },
                enabled = state.value.input.isNotBlank() && !state.value.isLoading,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text("Import")
            }
        }
    }
}
