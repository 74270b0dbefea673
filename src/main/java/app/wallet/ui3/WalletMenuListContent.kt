/*
 * Renders the body of a wallet list tab, called with a scope, a composer and a changed mask. It
 * tries five outcomes in a fixed order: a centred spinner for the favourites section while
 * flagState is true and the list is empty, an empty-favourites view, a centred spinner when
 * showHint is set and the list is empty, a padded error text when walletOrError holds a message
 * and the list is empty, or else a LazyColumn of wallet rows. flagState and walletOrError are read
 * during composition, so a change to either one recomposes this content. The row content comes
 * from WalletRowsContent and is remembered until one of its inputs changes.
 */
package app.wallet.ui3

// Kind 1 of WalletMenuContent (the content of the pull-to-refresh token list with its favourites),
// moved out of it with the markets flow, which is not built yet.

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
 * primary must be a TabConfig, whose section picks the favourites branches. secondary is the
 * wallet list that every branch tests for emptiness. flagState must hold a Boolean and
 * walletOrError a nullable String, because invoke casts them to those types.
 */
class WalletMenuListContent(
    private val primary: TabConfig,
    private val secondary: List<*>,
    private val colors: AppColors,
    private val showHint: Boolean,
    private val extra: WalletListSettings,
    private val expandedState: MutableState<*>,
    private val listener: v0.a_2,
    private val onAction: (Any?) -> Unit,
    private val flagState: MutableState<*>,
    private val walletOrError: MutableState<*>
) : (Any?, Any?, Any?) -> Unit {

    /**
     * scope is never read. rawComposer must be a Composer and rawChanged a Number, or the casts
     * below throw.
     */
    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?) {
        run {
            run {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // Same skip rule as the menu variant.
                if ((changed and 17) != 16 || !composer.skipping) {
                    // section is read once, but the second branch reads tab.section again. Both
                    // reads give the same value within one composition.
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
                        // A full-size box whose measure policy centres its single child, without
                        // passing its minimum constraints on to it.
                        val fill = Modifier.fillMaxSize()
                        val measurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                        // The key hash, composition locals and materialized modifier are all taken
                        // before the node starts, then written onto it below.
                        val hash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = composer.materializeModifier(fill)
                        val factory = ComposeUiNode.Constructor
                        // Opens the layout node; the endNode call after the spinner closes it.
                        // Every startReusableNode must be paired with an endNode in the same
                        // branch.
                        composer.startReusableNode()
                        // A new node is created on first insertion; otherwise the existing node is
                        // reused.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        // Writes the node's measure policy, then its locals, key hash and
                        // modifier. The spinner is added as the node's child only after its own
                        // setup is done.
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
                        // The same centred full-size box as the first spinner, built under its own
                        // group key.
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
                        // A missing message or a non-empty list falls through to the list branch.
                        // An empty list with no message therefore shows an empty LazyColumn.
                        if (message.value != null && wallets.isEmpty()) {
                            composer.startReplaceGroup(1823545726)
                            // fillMaxSize comes before padding, so the box fills the space and the
                            // text sits centred inside a 20.dp inset.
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
                            // The message is drawn in colors.errorText with ErrorTextStyle.
                            Text(
                                text, null, colors.errorText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, ErrorTextStyle, composer, 0, 0, 65530
                            )
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            // The list branch: a full-size LazyColumn whose content padding keeps
                            // rows clear of the edges.
                            composer.startReplaceGroup(1823863476)
                            val fill = Modifier.fillMaxSize()
                            val horizontal = 16.dp
                            val vertical = 4.dp
                            // 16.dp on the left and right, 4.dp on top and bottom.
                            val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
                            // This inner group holds only the remembered row content. Its start
                            // and end must stay paired around the remember block.
                            composer.startReplaceGroup(474483224)
                            val settings = this.extra as WalletListSettings
                            val onClick = this.onAction as (Any?) -> Unit
                            // Non-short-circuit `or` again, so every check runs. The row content
                            // is rebuilt when the list, settings, expanded state, listener, click
                            // action or colors change.
                            val changed1 = composer.changedInstance(wallets) or composer.changedInstance(settings) or
                                composer.changed(this.expandedState) or composer.changedInstance(this.listener) or
                                composer.changed(onClick) or composer.changed(colors)
                            // On first composition rememberedValue returns Composer.Empty, so a
                            // WalletRowsContent is always built at least once.
                            var rememberedValue = composer.rememberedValue()
                            if (changed1 || rememberedValue === Composer.Empty) {
                                // Built from the current list, settings, listener, click action,
                                // colors and expanded state. A change in any of them yields a new
                                // instance; otherwise the old one is kept.
                                rememberedValue = WalletRowsContent(
                                    wallets, settings, this.listener, onClick, colors, this.expandedState
                                )
                                // Storing the new instance makes later recompositions reuse it
                                // while changed1 stays false.
                                composer.updateRememberedValue(rememberedValue)
                            }
                            // The remembered value is treated as the LazyColumn's item builder. It
                            // runs against the list scope to emit one entry per wallet row.
                            val listContent = rememberedValue as (LazyListScope) -> Unit
                            composer.endReplaceGroup()
                            // Receives the full-size modifier, the content padding and the
                            // remembered builder.
                            LazyColumn(
                                fill, null, contentPadding, false, null, null, null, false, listContent,
                                composer, 390, 250
                            )
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    // Taken when the changed mask shows no changes and the composer is skipping.
                    // The previous content is kept as it was.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
