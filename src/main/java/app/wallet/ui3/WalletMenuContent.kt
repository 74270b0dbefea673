/*
 * Draws a wallet row's dropdown menu as a composable lambda that takes a scope, a composer and
 * change flags. Three items are always drawn, each with text and trailing slots from
 * WalletMenuSlot and a click handler remembered in its own replace group. A fourth item, behind a
 * divider, appears only when showHint is set. A click handler is stored in the composition and
 * rebuilt only when the values checked for it change, and each handler also gets expandedState.
 */
package app.wallet.ui3

import material.DropdownMenuItem
import material.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import lambdas.rememberComposableLambda
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.wallet.ui.ThemedMenuSlot
import app.wallet.ui.WalletRowAction
import com.sydario.wallet.data.model.StoredWallet

/**
 * Kind 0 draws the wallet dropdown menu items, kind 1 draws the content of the pull-to-refresh wallet list
 * (WalletMenuListContent, out of the build with the markets flow).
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
     * This is the only public constructor, and it fixes kind to 0. It stores the typed arguments
     * as Any?, so the casts in invoke match the types given here.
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
     * scope is never read. The composer and the flags come in untyped because of the
     * three-argument function type, and they are cast to Composer and an Int.
     */
    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?) {
        when (this.kind) {
            0 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // The body runs unless the flags masked with 17 equal 16 and the composer is
                // skipping; only then is the previous output kept as it is.
                if ((changed and 17) != 16 || !composer.skipping) {
                    val colors = this.colors
                    val expanded = this.expandedState
                    val firstText = rememberComposableLambda(-1643028239, true, WalletMenuSlot(colors, 0), composer)
                    // Each remember sits in a replace group with a fixed key, and the groups run
                    // in the same order on every pass, because remembered values are matched by
                    // their position in the composition.
                    composer.startReplaceGroup(-621440156)
                    val primaryAction = this.primary as () -> Unit
                    val changed1 = composer.changed(primaryAction)
                    var rememberedValue = composer.rememberedValue()
                    // Composer.Empty means nothing was remembered yet, as on first composition.
                    // The handler is also rebuilt when primary is a different lambda than last
                    // time, so the click never calls an old action.
                    if (changed1 || rememberedValue === Composer.Empty) {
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
                    // changedInstance is used for the handler, the wallet and the listener, and a
                    // rebuild happens when any of them is a different object. The
                    // non-short-circuit or makes all three checks run on every pass, so the
                    // composer's slot reads stay in order.
                    val changed2 = composer.changedInstance(handle) or composer.changedInstance(wallet) or
                        composer.changedInstance(this.listener)
                    var rememberedValue2 = composer.rememberedValue()
                    if (changed2 || rememberedValue2 === Composer.Empty) {
                        // expandedState and flagState go into the action but not into the change
                        // check, so only a new handler, wallet or listener builds a new action.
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
                    // This uses the same pattern as the first item, with secondary and a
                    // WalletMenuClick built with variant 1.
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
                    // When showHint is false, neither the divider nor the fourth item is composed,
                    // and its remembered handler leaves the composition.
                    if (this.showHint) {
                        HorizontalDivider(null, 0.dp, colors.border, composer, 0, 3)
                        // The fourth item takes its slots from ThemedMenuSlot instead of
                        // WalletMenuSlot.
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
                    // This is reached only when nothing changed and skipping is allowed, so the
                    // menu items drawn last time stay as they were.
                    composer.skipToGroupEnd()
                }
            }
            // Kind 1, the token list, is WalletMenuListContent, out of the build.
            else -> Unit
        }
    }
}
