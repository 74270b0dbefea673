package app.wallet.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.ErrorTextStyle
import app.wallet.WalletSectionType
import app.wallet.empty.EmptyFavourites
import app.trading.TabConfig
import app.wallet.tabs.WalletListSettings
import app.wallet.ui.ThemedMenuSlot
import app.wallet.ui.WalletRowAction
import app.wallet.ui.WalletRowsContent
import com.sydario.wallet.data.model.StoredWallet

/**
 * Kind 0 draws the wallet dropdown menu items, kind 1 draws the content of the pull-to-refresh wallet list.
 */
class WalletMenuContent private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val onAction: Any?,
    private val walletOrError: Any?,
    private val listener: v0.a_2,
    private val secondary: Any?,
    private val showHint: Boolean,
    private val colors: AppColors,
    private val extra: Any?,
    private val expandedState: MutableState<*>,
    private val flagState: MutableState<*>
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Menu variant (kind 0). The wallet sits in the walletOrError slot, and primary, secondary and
     * extra are click actions; invoke casts each slot based on this.
     */
    constructor(
        primary: () -> Unit,
        onAction: G0.w0_2,
        wallet: StoredWallet,
        listener: v0.a_2,
        secondary: () -> Unit,
        showHint: Boolean,
        colors: AppColors,
        extra: () -> Unit,
        expandedState: MutableState<*>,
        flagState: MutableState<*>
    ) : this(0, primary, onAction, wallet, listener, secondary, showHint, colors, extra, expandedState, flagState)

    /**
     * List variant (kind 1). The walletOrError slot holds the error message state, primary holds
     * the TabConfig, secondary the wallet list and extra the WalletListSettings. Calling the wrong
     * constructor makes the casts in invoke fail.
     */
    constructor(
        primary: TabConfig,
        secondary: List<*>,
        colors: AppColors,
        showHint: Boolean,
        extra: WalletListSettings,
        expandedState: MutableState<*>,
        listener: v0.a_2,
        onAction: (Any?) -> Unit,
        flagState: MutableState<*>,
        errorState: MutableState<*>
    ) : this(1, primary, onAction, errorState, listener, secondary, showHint, colors, extra, expandedState, flagState)

    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?) {
        when (this.kind) {
            0 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // Recomposes unless the changed flags say the inputs are unchanged and the
                // composer allows skipping.
                if ((changed and 17) != 16 || !composer.skipping) {
                    val colors = this.colors
                    val expanded = this.expandedState
                    val firstText = rememberComposableLambda(-1643028239, true, WalletMenuSlot(colors, 0), composer)
                    composer.startReplaceGroup(-621440156)
                    val primaryAction = this.primary as () -> Unit
                    val changed1 = composer.changed(primaryAction)
                    var rememberedValue = composer.rememberedValue()
                    // Rebuilds the click handler only when the action changes or nothing is
                    // remembered yet, so each recomposition reuses the same lambda.
                    if (changed1 || rememberedValue === Composer.Empty) {
                        // The trailing number picks the WalletMenuClick variant; the three items
                        // pass 0, 1 and 2.
                        rememberedValue = WalletMenuClick(primaryAction, expanded, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onFirstClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        firstText, onFirstClick, null,
                        rememberComposableLambda(1377015502, true, WalletMenuSlot(colors, 1), composer),
                        null, false, null, null, null, composer, 3078, 500
                    )
                    val secondText = rememberComposableLambda(693303450, true, WalletMenuSlot(colors, 2), composer)
                    composer.startReplaceGroup(-621428522)
                    val handle = this.onAction as G0.w0_2
                    val wallet = this.walletOrError as StoredWallet
                    // The plain `or` runs all three changed checks every time. Short-circuiting
                    // would skip some of them and put the remembered slots out of step.
                    val changed2 = composer.changedInstance(handle) or composer.changedInstance(wallet) or
                        composer.changedInstance(this.listener)
                    var rememberedValue2 = composer.rememberedValue()
                    if (changed2 || rememberedValue2 === Composer.Empty) {
                        // This handler also receives flagState, unlike the plain menu clicks.
                        rememberedValue2 = WalletRowAction(handle, wallet, this.listener, expanded, this.flagState, 3)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    val onSecondClick = rememberedValue2 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        secondText, onSecondClick, null,
                        rememberComposableLambda(-442553545, true, WalletMenuSlot(colors, 3), composer),
                        null, false, null, null, null, composer, 3078, 500
                    )
                    val thirdText = rememberComposableLambda(451606137, true, WalletMenuSlot(colors, 4), composer)
                    composer.startReplaceGroup(-621410172)
                    val secondaryAction = this.secondary as () -> Unit
                    val changed3 = composer.changed(secondaryAction)
                    var rememberedValue3 = composer.rememberedValue()
                    if (changed3 || rememberedValue3 === Composer.Empty) {
                        rememberedValue3 = WalletMenuClick(secondaryAction, expanded, 1)
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    val onThirdClick = rememberedValue3 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        thirdText, onThirdClick, null,
                        rememberComposableLambda(-684250858, true, WalletMenuSlot(colors, 5), composer),
                        null, false, null, null, null, composer, 3078, 500
                    )
                    // The divider and the fourth item appear only when showHint is true.
                    if (this.showHint) {
                        HorizontalDivider(null, 0.dp, colors.divider, composer, 0, 3)
                        val extraText = rememberComposableLambda(1577779446, true, ThemedMenuSlot(colors, 28), composer)
                        composer.startReplaceGroup(-621395324)
                        val extraAction = this.extra as () -> Unit
                        val changed4 = composer.changed(extraAction)
                        var rememberedValue4 = composer.rememberedValue()
                        if (changed4 || rememberedValue4 === Composer.Empty) {
                            rememberedValue4 = WalletMenuClick(extraAction, expanded, 2)
                            composer.updateRememberedValue(rememberedValue4)
                        }
                        val onExtraClick = rememberedValue4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            extraText, onExtraClick, null,
                            rememberComposableLambda(1509770899, true, ThemedMenuSlot(colors, 29), composer),
                            null, false, null, null, null, composer, 3078, 500
                        )
                    }
                } else {
                    // Nothing changed, so the previous output is kept.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // Same skip rule as the menu variant.
                if ((changed and 17) != 16 || !composer.skipping) {
                    val tab = this.primary as TabConfig
                    val section = tab.section
                    val favourites = WalletSectionType.FAVOURITES
                    val center = Alignment.Center
                    val colors = this.colors
                    val wallets = this.secondary as List<*>
                    // The branches are checked in order, and a non-empty list always reaches the
                    // list branch. For example, favourites with the flag false and no wallets
                    // shows the empty-favourites view, even when an error message exists.
                    if (section == favourites && this.flagState.value as Boolean && wallets.isEmpty()) {
                        // Each branch has its own group key, so switching branches replaces the
                        // content instead of reusing the other branch's nodes.
                        composer.startReplaceGroup(1822792364)
                        val fill = Modifier.fillMaxSize()
                        val measurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                        val hash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = composer.materializeModifier(fill)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        // A new node is created on first insertion; otherwise the existing node is
                        // reused.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written only when inserting or when it differs
                        // from the stored one.
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            org.bouncycastle.jcajce.provider.asymmetric.a_2.w(hash, composer, hash, setHash)
                        }
                        Updater.set(composer, materialized, ComposeUiNode.SetModifier)
                        // The spinner stays centred by the Box measure policy with
                        // Alignment.Center.
                        CircularProgressIndicator(null, colors.accent, 2.dp, 0L, 0, composer, 384, 25)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (tab.section == favourites && wallets.isEmpty()) {
                        composer.startReplaceGroup(1823113555)
                        EmptyFavourites(colors, composer, 0)
                        composer.endReplaceGroup()
                    } else if (this.showHint && wallets.isEmpty()) {
                        composer.startReplaceGroup(1823247692)
                        val fill = Modifier.fillMaxSize()
                        val measurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                        val hash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = composer.materializeModifier(fill)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            org.bouncycastle.jcajce.provider.asymmetric.a_2.w(hash, composer, hash, setHash)
                        }
                        Updater.set(composer, materialized, ComposeUiNode.SetModifier)
                        CircularProgressIndicator(null, colors.accent, 2.dp, 0L, 0, composer, 384, 25)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // The error text is shown only while the list is empty. Once wallets
                        // exist, the list wins over any message.
                        val message = this.walletOrError as State<String?>
                        if (message.value != null && wallets.isEmpty()) {
                            composer.startReplaceGroup(1823545726)
                            val padded = Modifier.fillMaxSize().padding(20.dp)
                            val measurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                            val hash = composer.compoundKeyHash
                            val locals = composer.currentCompositionLocalMap
                            val materialized = composer.materializeModifier(padded)
                            val factory = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != hash) {
                                org.bouncycastle.jcajce.provider.asymmetric.a_2.w(hash, composer, hash, setHash)
                            }
                            Updater.set(composer, materialized, ComposeUiNode.SetModifier)
                            val value = message.value
                            // value was checked non-null above; the empty-string fallback only
                            // covers a change between the two reads.
                            val text = value ?: ""
                            Text(
                                text, null, colors.errorText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, ErrorTextStyle, composer, 0, 0, 65530
                            )
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1823863476)
                            val fill = Modifier.fillMaxSize()
                            val horizontal = 16.dp
                            val vertical = 4.dp
                            // 16.dp on the left and right, 4.dp on top and bottom.
                            val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
                            composer.startReplaceGroup(474483224)
                            val settings = this.extra as WalletListSettings
                            val onClick = this.onAction as (Any?) -> Unit
                            // Non-short-circuit `or` again, so every check runs. The row content
                            // is rebuilt when the list, settings, expanded state, listener, click
                            // action or colors change.
                            val changed1 = composer.changedInstance(wallets) or composer.changedInstance(settings) or
                                composer.changed(this.expandedState) or composer.changedInstance(this.listener) or
                                composer.changed(onClick) or composer.changed(colors)
                            var rememberedValue = composer.rememberedValue()
                            if (changed1 || rememberedValue === Composer.Empty) {
                                rememberedValue = WalletRowsContent(
                                    wallets, settings, this.listener, onClick, colors, this.expandedState
                                )
                                composer.updateRememberedValue(rememberedValue)
                            }
                            val listContent = rememberedValue as (LazyListScope) -> Unit
                            composer.endReplaceGroup()
                            LazyColumn(
                                fill, null, contentPadding, false, null, null, null, false, listContent,
                                composer, 390, 250
                            )
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
