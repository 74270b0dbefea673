package app.wallet.ui2

import Q.V0_2
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import app.wallet.sheet.TokenSheet
import app.wallet.ui3.ScreenAction
import app.wallet.ui3.SendState
import app.wallet.ui3.TokenHolding
import c0.g_2

/**
 * One composable body serving two screens, chosen by kind. p2 is the Composer and p3 the changed
 * flags; p1 is not read. The receive screen's body (kind 1) is ReceiveScreenContent.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: 0 for menu items, 2 for the send sheet. The casts in invoke
     * rely on each constructor storing the matching types in the shared fields.
     */
    private val kind: Int
    private val payload: Any?
    private val theme: AppColors
    private val state: MutableState<*>
    private val extra: Any?
    private val callback: Any?
    private val label: Any?

    // Content of the send bottom sheet.
    constructor(
        payload: SendState,
        theme: AppColors,
        state: MutableState<*>,
        extra: MutableState<*>,
        callback: MutableState<*>,
        label: MutableState<*>,
    ) {
        kind = 2
        this.payload = payload
        this.theme = theme
        this.state = state
        this.extra = extra
        this.callback = callback
        this.label = label
    }

    // Items of the wallet dropdown menu.
    constructor(
        payload: List<*>,
        callback: Function1<*, *>,
        extra: List<*>,
        label: String,
        theme: AppColors,
        state: MutableState<*>,
    ) {
        kind = 0
        this.payload = payload
        this.callback = callback
        this.extra = extra
        this.label = label
        this.theme = theme
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the low bit of changed is clear, bit 4 is set and
                // the composer allows skipping. For example, 16 may skip, while 17 forces the
                // items to be emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (payload as List<*>).forEachIndexed { index, item ->
                        val name = item as String
                        val itemText = g_2.b(
                            -436453930,
                            MenuItemText(extra as List<*>, index, name, label as String, theme),
                            composer,
                        )
                        // The group key must stay the same on every pass so each item finds its
                        // cached action in the same slot.
                        composer.startReplaceGroup(1644363492)
                        val onSelect = callback as Function1<*, *>
                        // Both changed calls must run on every pass because each one reads and
                        // advances a slot, so the non-short-circuit or is used. Slots are
                        // positional, so keying on name also rebuilds the action when a reorder
                        // puts a different name at this index.
                        val invalid = composer.changed(onSelect) or composer.changed(name)
                        var action = composer.rememberedValue()
                        if (invalid || action === empty) {
                            // state is not part of the key, so the action keeps the state object
                            // it was first built with until onSelect or name changes.
                            action = MenuItemAction(onSelect, name, state, 1)
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(itemText, action as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sendState = payload as SendState
                    // loading and the holding are read from state on each pass, so the sheet
                    // recomposes when they change.
                    val loading = state.value as Boolean
                    val holdingState = extra as MutableState<*>
                    val symbol = (holdingState.value as TokenHolding).token.symbol()
                    val amount = (holdingState.value as TokenHolding).amount()
                    composer.startReplaceGroup(-1617609951)
                    // confirm is cached with no key, so it keeps the first sheetState and label
                    // states it was built with.
                    var confirm = composer.rememberedValue()
                    val sheetState = callback as MutableState<*>
                    if (confirm === empty) {
                        val otherState = label as MutableState<*>
                        confirm = SheetAction(sheetState, otherState, 6)
                        composer.updateRememberedValue(confirm)
                    }
                    var dismiss = V0_2.d(-1617605680, composer, false)
                    // dismiss is also built once and reused on later passes.
                    if (dismiss === empty) {
                        dismiss = ScreenAction(sheetState, 20)
                        composer.updateRememberedValue(dismiss)
                    }
                    composer.endReplaceGroup()
                    TokenSheet(
                        sendState.recipient, loading, symbol, amount, confirm as Function0<*>, dismiss as Function0<*>,
                        theme, composer, 221184,
                    )
                }
                return Unit
            }
        }
    }
}
