/*
 * Composes the settings screen and the row widgets it is built from. showDeleteDialog collects the
 * settings flows into state, fills its text fields once from the store, and draws two overlays,
 * the reset confirmation and one dialog shared by setting and changing the PIN, before the
 * scrolling column of sections; edits go back to the store through helper lambdas and coroutines
 * in the screen's scope. The public row functions take an explicit Composer and run their content
 * through Composer.content, so callers that hold only a Composer, such as SettingsRows, can draw
 * them. The private composables at the end supply chips, text fields and the preset parser.
 */
package deletion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.CurrencyExchange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.wallet.setup.TextEntryStep
import app.wallet.BiometricPromptCompat
import app.wallet.Command
import app.wallet.PinManager
import app.wallet.PriceQuote
import app.wallet.SessionState
import app.wallet.ThemeMode
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui2.EventHandler
import app.wallet.ui2.FieldChangeHandler
import app.wallet.ui2.PinSettingsContent
import app.wallet.ui2.PinSyncCoroutine
import app.wallet.ui2.ScreenContentLambda
import app.wallet.ui2.SectionCardContent
import app.wallet.ui2.SettingsScreenContent
import app.wallet.ui2.WalletActionLambda
import app.wallet.ui2.WalletActions2
import app.wallet.ui3.OpenUrlAction
import app.wallet.ui3.importWalletsSuspend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LocalAppColors
import theme.OverlineTextStyle
import theme.SmallCornerRadius
import theme.TitleTextStyle

/** The settings screen of the "settings" route, with the rows its cards are built from. */
object DeleteDialog {
    /**
     * The settings tab: appearance, trading defaults, notifications, the RPC node, security, wallets,
     * legal pages and the app reset. Every choice is written to [settings] at once and read back from
     * it, so the screen shows what is stored.
     */
    @JvmStatic
    @Composable
    fun showDeleteDialog(
        walletRepository: WalletRepository,
        settings: TokenRepository,
        pinManager: PinManager,
        biometric: BiometricPromptCompat,
        // The AddressBook; the address book screen reads it, this one doesn't.
        addressBook: Any,
        onWalletList: () -> Unit,
        onExportKey: (String) -> Unit,
        onAddressBook: () -> Unit,
        onHistory: () -> Unit,
        onResetDone: () -> Unit,
    ) {
        // The flows below read from the settings store show the given initial value until their
        // first emission; wallets is a StateFlow and needs none.
        val colors = LocalAppColors.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        val themeMode = settings.themeMode.collectAsState(ThemeMode.DARK)
        val language = settings.limitRepo.collectAsState(SessionState.ENGLISH)
        val notifications = settings.priorityRepo.collectAsState(false)
        val wallets = walletRepository.wallets.collectAsState()
        val lockMode = settings.thresholdRepo.collectAsState(Command.NONE)
        val biometricEnabled = settings.flagRepo.collectAsState(false)

        // The dropdowns follow the store; the text fields are filled once and then keep what is typed,
        // so a number that does not parse stays visible while the stored value is left as it was.
        val baseTokenState = remember { mutableStateOf("SOL") }
        // These start at fixed defaults and are overwritten by the collectors below as soon as the
        // store emits.
        val modeState = remember { mutableStateOf(PriceQuote.ULTRA) }
        val priceSourceState = remember { mutableStateOf("birdeye") }
        val slippageState = remember { mutableStateOf("") }
        val priorityFeeState = remember { mutableStateOf("") }
        val jitoTipState = remember { mutableStateOf("") }
        val rpcUrlState = remember { mutableStateOf("") }
        val presetsState = remember { mutableStateOf("") }
        val presetsUsdcState = remember { mutableStateOf("") }
        val showResetDialog = remember { mutableStateOf(false) }
        // Asked for by the PIN switch when no PIN is set yet, and by the Change PIN row.
        val showSetPin = remember { mutableStateOf(false) }
        val showChangePin = remember { mutableStateOf(false) }
        // Both collectors keep running, so a change made elsewhere moves the dropdowns too; keyed
        // on settings, they restart only if a different repository is passed.
        LaunchedEffect(settings) { settings.currencyRepo.collect { modeState.value = it as PriceQuote } }
        LaunchedEffect(settings) { settings.walletRepo.collect { priceSourceState.value = it as String } }
        // Runs once per settings instance. Each first() suspends until its flow emits, so the
        // fields fill in this order and stay blank meanwhile. Slippage is stored as an integer
        // divided by 100 for display: a stored 50 becomes 0.5 and shows as "0.5".
        LaunchedEffect(settings) {
            slippageState.value = formatNumber((settings.pumpRepo.first() as Int) / 100.0)
            priorityFeeState.value = formatNumber(settings.migrationRepo.first() as Double)
            jitoTipState.value = formatNumber(settings.solPriceRepo.first() as Double)
            rpcUrlState.value = settings.themeRepo.first() as String
            presetsState.value = formatPresets(settings.amountRepo.first() as List<*>)
            // The base token label follows isUsdc, and both preset rows are filled so either can
            // be edited whichever token is the base.
            baseTokenState.value = if (settings.isUsdc()) "USDC" else "SOL"
            presetsUsdcState.value = formatPresets(usdcPresets(settings))
        }

        // Confirming runs the reset action and then onResetDone; cancelling or dismissing only
        // clears the flag.
        if (showResetDialog.value) {
            AlertDialog(
                onDismissRequest = { showResetDialog.value = false },
                containerColor = colors.surface,
                title = { Text("Reset app?", color = colors.text) },
                text = {
                    Text(
                        "All wallets and settings are removed from this device. Without your recovery phrases they can't be restored.",
                        color = colors.textSecondary,
                        style = BodyTextStyle,
                    )
                },
                confirmButton = {
                    TextButton(onClick = {
                        // The whole reset: wallets, their list in the prefs, the settings and the lock.
                        WalletActionLambda(walletRepository, settings, scope, showResetDialog, settings, 0).invoke()
                        onResetDone()
                    }) { Text("Reset", color = colors.error) }
                },
                dismissButton = {
                    TextButton(onClick = { showResetDialog.value = false }) { Text("Cancel", color = colors.text) }
                },
            )
        }

        // One dialog serves both flags, and close clears both so neither can reopen it on the next
        // recomposition.
        if (showSetPin.value || showChangePin.value) {
            val close = {
                showSetPin.value = false
                showChangePin.value = false
            }
            Dialog(onDismissRequest = close) {
                Column(Modifier.clip(RoundedCornerShape(SmallCornerRadius)).background(colors.surface)) {
                    // onSubmit reads showSetPin before calling close(); closing first would clear
                    // the flag and the PIN lock would not be turned on after a PIN set from the
                    // switch.
                    TextEntryStep(
                        onSubmit = { pin ->
                            pinManager.setPin(pin)
                            // A PIN set from the PIN switch turns the PIN lock on with it.
                            if (showSetPin.value) scope.launch(block = PinSyncCoroutine(settings))
                            close()
                        },
                        onSkip = close,
                    )
                }
            }
        }

        // verticalScroll comes before padding, so the padding scrolls with the content instead of
        // staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Settings", color = colors.text, style = TitleTextStyle)

            SectionHeader("APPEARANCE", colors)
            SectionCard(colors) {
                Text("Theme", color = colors.text, style = BodyTextStyle)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per ThemeMode, labelled by its value with the first character
                    // upper-cased; the chip equal to the collected mode is drawn as selected.
                    for (mode in ThemeMode.entries) {
                        OptionChip(mode.value.replaceFirstChar { it.uppercase() }, themeMode.value == mode, colors, WalletActions2(scope, settings, mode, 3))
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text("Language", color = colors.text, style = BodyTextStyle)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Language chips show the whole value in capitals and pass the raw value to
                    // the handler, not the label.
                    for (session in SessionState.entries) {
                        OptionChip(session.value.uppercase(), language.value == session, colors) {
                            EventHandler(scope, settings, 0).invoke(session.value)
                        }
                    }
                }
            }

            SectionHeader("TRADING", colors)
            SectionCard(colors) {
                // Gets both the current mode value and its state, so it can show the pick and
                // write a new one.
                SectionCardContent(
                    colors, scope, settings, slippageState, modeState.value, priorityFeeState, jitoTipState, onHistory,
                    baseTokenState, modeState, priceSourceState,
                ).invoke(this, currentComposer, 0)
                SettingsDivider(colors, currentComposer, 0)
                // Each preset row saves through importWalletsSuspend with its own USDC flag, false
                // for SOL and true for USDC, in a coroutine of the screen's scope.
                PresetsRow("Quick buy (SOL)", presetsState, false, colors) { list ->
                    scope.launch { importWalletsSuspend(false, settings, list) }
                }
                SettingsDivider(colors, currentComposer, 0)
                PresetsRow("Quick buy (USDC)", presetsUsdcState, true, colors) { list ->
                    scope.launch { importWalletsSuspend(true, settings, list) }
                }
            }

            // The notifications section (its switch) and the network section (the custom RPC URL).
            SettingsScreenContent(colors, scope, settings, U.Z_2(notifications), 1).invoke(null, U.p_2.of(currentComposer), 0)
            SettingsScreenContent(colors, U.Z_2(rpcUrlState), scope, settings, 3).invoke(null, U.p_2.of(currentComposer), 0)

            // Receives the lock mode, the biometric flag and both PIN dialog flags, so its rows
            // can open the PIN dialog drawn above.
            PinSettingsContent(
                colors, scope, pinManager, settings, context, U.Z_2(lockMode), U.Z_2(showSetPin), biometric,
                U.Z_2(biometricEnabled), U.Z_2(showChangePin), 1,
            ).invoke(null, U.p_2.of(currentComposer), 0)

            SectionHeader("WALLETS", colors)
            SectionCard(colors) {
                // The wallet count is the row's value text; it follows the collected wallets list.
                SettingsActionRow(Icons.Filled.AccountBalanceWallet, colors.highlight, "Wallets", "${wallets.value.size}", true, onWalletList, colors, currentComposer, 0, 0)
                SettingsDivider(colors, currentComposer, 0)
                // Read during composition, not collected, so it reflects the selection when this
                // card last recomposed.
                val active = walletRepository.getSelectedWallet()
                // With no selected wallet the value text is hidden and a tap does nothing.
                SettingsActionRow(Icons.Filled.Lock, colors.warning, "Export private key", active?.name, true, { active?.let { onExportKey(it.id) } }, colors, currentComposer, 0, 0)
                SettingsDivider(colors, currentComposer, 0)
                SettingsActionRow(Icons.Filled.Person, colors.primary, "Address book", null, true, onAddressBook, colors, currentComposer, 0, 0)
            }

            SectionHeader("ABOUT", colors)
            SectionCard(colors) {
                // Each legal row gets its own OpenUrlAction, differing only in the second
                // argument.
                SettingsActionRow(Icons.Filled.Info, colors.textSecondary, "Terms of service", null, true, OpenUrlAction(context, 0)::invoke, colors, currentComposer, 0, 0)
                SettingsDivider(colors, currentComposer, 0)
                SettingsActionRow(Icons.Filled.Info, colors.textSecondary, "Privacy policy", null, true, OpenUrlAction(context, 1)::invoke, colors, currentComposer, 0, 0)
            }

            SectionCard(colors) {
                // No chevron; the tap only raises the reset flag, and the work happens in the
                // dialog's confirm button.
                SettingsActionRow(Icons.Filled.Delete, colors.error, "Reset app", null, false, { showResetDialog.value = true }, colors, currentComposer, 0, 0)
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * A fixed icon, independent of any setting.
     */
    @JvmStatic
    fun getCurrencyIcon(): ImageVector = Icons.Filled.CurrencyExchange

    /** A row with an icon and a label; tapping it opens the options, shown by [displayValues] when given. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SettingsDropdown(
        icon: ImageVector,
        tint: Color,
        label: String,
        options: List<String>,
        displayValues: List<String>?,
        selected: String,
        onSelect: (String) -> Unit,
        theme: AppColors,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.content {
        // Whether the menu is open is remembered per row, so opening one dropdown leaves the
        // others closed.
        val expanded = remember { mutableStateOf(false) }
        // The display text is found by the selected option's position. With options a and b,
        // labels A and B and b selected, it shows B; a selection not in the options gives index
        // -1, no label, and the raw value is shown.
        val shown = displayValues?.getOrNull(options.indexOf(selected)) ?: selected
        Box {
            SettingsRow(icon, tint, label, theme, Modifier.clickable { expanded.value = true }) {
                Text(shown, color = theme.textSecondary, style = BodyTextStyle)
            }
            // A null displayValues is passed on as an empty list.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                content = ScreenContentLambda(options, onSelect, displayValues ?: emptyList<String>(), selected, theme, expanded)
                    as @Composable ColumnScope.() -> Unit,
            )
        }
    }

    /** A row with an icon, a label and a short text field followed by [suffix]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SettingsInput(
        icon: ImageVector,
        tint: Color,
        label: String,
        value: String,
        suffix: String,
        onValueChange: (String) -> Unit,
        theme: AppColors,
        composer: Composer,
        changed: Int,
    ) = composer.content {
        // The field is 90 dp with a decimal keyboard; the raw text goes to onValueChange unparsed,
        // so callers check it.
        SettingsRow(icon, tint, label, theme, Modifier) {
            TextInput(value, onValueChange, theme, KeyboardType.Decimal, Modifier.width(90.dp))
            Text(" $suffix", color = theme.textSecondary, style = CaptionTextStyle)
        }
    }

    /** A tappable row with an icon, a label, an optional value and an optional chevron. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SettingsActionRow(
        icon: ImageVector,
        tint: Color,
        label: String,
        value: String?,
        showChevron: Boolean,
        onClick: () -> Unit,
        theme: AppColors,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.content {
        // The whole row is clickable, not just the chevron.
        SettingsRow(icon, tint, label, theme, Modifier.clickable(onClick = onClick)) {
            if (value != null) Text(value, color = theme.textSecondary, style = BodyTextStyle)
            if (showChevron) Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = theme.textMuted)
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SettingsDivider(theme: AppColors, composer: Composer, changed: Int) = composer.content {
        // Drawn in the theme's border colour between rows in a card.
        HorizontalDivider(color = theme.border)
    }
}

/**
 * Takes the first emission of the data store through IndexedFlow and casts it to a list.
 */
private suspend fun usdcPresets(settings: TokenRepository): List<*> =
    app.wallet.IndexedFlow(settings.dataStoreHolder.data, 0).first() as List<*>

/**
 * Finite values go through BigDecimal to drop trailing zeros and avoid exponents: 0.50 gives
 * "0.5", 100.0 gives "100", 1.0E-4 gives "0.0001". NaN and infinities cannot become a BigDecimal,
 * so they print as Double's own text.
 */
private fun formatNumber(value: Double): String =
    if (value.isFinite()) value.toBigDecimal().stripTrailingZeros().toPlainString() else value.toString()

/**
 * Each element must be a Number; 0.1, 0.5 and 1.0 become "0.1, 0.5, 1".
 */
private fun formatPresets(values: List<*>): String = values.joinToString(", ") { formatNumber((it as Number).toDouble()) }

/** Comma-separated amounts; stored only when every part is a positive number. */
@Composable
private fun PresetsRow(label: String, state: MutableState<String>, usdc: Boolean, colors: AppColors, onSave: (ArrayList<Double>) -> Unit) {
    // The label takes the free width, pushing the field and the token suffix to the end.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
        Text(label, color = colors.text, style = BodyTextStyle, modifier = Modifier.weight(1f))
        TextInput(state.value, { text ->
            state.value = text
            // The field shows every keystroke, but saving needs every part to parse as a positive
            // number: "0.1, 0.5" saves [0.1, 0.5]; "0.1,," has empty parts and "0.1, -1" a
            // negative one, so neither saves; an empty field splits into one empty part and also
            // saves nothing.
            val values = text.split(",").map { it.trim().toDoubleOrNull() }
            if (values.isNotEmpty() && values.all { it != null && it > 0 }) onSave(ArrayList(values.filterNotNull()))
        }, colors, KeyboardType.Text, Modifier.width(160.dp))
        Text(if (usdc) " USDC" else " SOL", color = colors.textSecondary, style = CaptionTextStyle)
    }
}

@Composable
internal fun SectionHeader(title: String, colors: AppColors) {
    // Shared with SettingsRows, which wraps it for callers that hold a Composer.
    Text(title, color = colors.textSecondary, style = OverlineTextStyle, modifier = Modifier.padding(top = 12.dp, start = 4.dp))
}

@Composable
internal fun SectionCard(colors: AppColors, content: @Composable ColumnScope.() -> Unit) {
    // Clipped before the background so the surface colour takes the rounded corners; the content
    // gets a column receiver.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(colors.surface)
            .padding(14.dp),
        content = content,
    )
}

@Composable
private fun OptionChip(label: String, selected: Boolean, colors: AppColors, onClick: () -> Unit) {
    // Clip then background gives the rounded chip, and clickable comes before padding so the
    // padding is part of the touch area.
    Text(
        label,
        color = if (selected) colors.onAccent else colors.textSecondary,
        style = CaptionTextStyle,
        modifier = Modifier
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(if (selected) colors.accent else colors.chip)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
    )
}

@Composable
private fun TextInput(value: String, onValueChange: (String) -> Unit, colors: AppColors, keyboardType: KeyboardType, modifier: Modifier) {
    // Single line, with the keyboard type chosen by the caller: decimal for numeric settings, text
    // for the comma-separated presets.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        textStyle = BodyTextStyle.copy(color = colors.text),
        cursorBrush = SolidColor(colors.accent),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = modifier
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(colors.chip)
            .padding(10.dp),
    )
}

/** Runs [block] as composable content of the caller's composer (the rows below are called with it). */
@Suppress("UNCHECKED_CAST")
internal fun Composer.content(block: @Composable () -> Unit) {
    (block as (Composer, Int) -> Unit)(this, 0)
}

@Composable
internal fun SettingsRow(icon: ImageVector, tint: Color, label: String, theme: AppColors, modifier: Modifier, trailing: @Composable () -> Unit) {
    // The row's padding sits inside the caller's modifier, so a clickable modifier covers the
    // padded area too.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        // The label takes the remaining width, which keeps the trailing content aligned at the end
        // of every row.
        Text(label, color = theme.text, style = BodyTextStyle, modifier = Modifier.weight(1f))
        trailing()
    }
}
