package app.wallet.ui2

import Q.C2_2
import Q.q0_2
import Q.w2_2
import app.theme.Spacing
import app.theme.WalletColors
import app.theme.WalletTypography
import app.token.detail.ActionIconContent
import app.token.detail.LaunchScopedAction
import app.ui.FieldDecorationLambda
import app.wallet.AddressBook
import app.wallet.TokenRepository
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.WalletActionsContent
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WalletScreenLambdas
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.service.SavedAddress

/**
 * Composable content selected by [kind]: buttons for a saved address, a wallet and the send screen,
 * the percentage / basis-point selector row, and the top bar.
 */
class WalletScreenContent2(
    val card: Any?,
    val navController: Any?,
    val state: U.Z_2,
    val onRefreshBalance: U.Z_2,
    val colors: WalletColors,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 4. navController here is the state that kind 4 passes as the fourth value to
     * SendActions.
     */
    constructor(
        card: SendViewModel,
        state: U.Z_2,
        onRefreshBalance: U.Z_2,
        navController: U.Z_2,
        colors: WalletColors,
    ) : this(card, navController, state, onRefreshBalance, colors, 4)

    /**
     * Same fields with colors first; kind is passed through.
     */
    constructor(
        colors: WalletColors,
        card: Any?,
        navController: Any?,
        state: U.Z_2,
        onRefreshBalance: U.Z_2,
        kind: Int,
    ) : this(card, navController, state, onRefreshBalance, colors, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty = U.l_2.a
        // Each kind casts card and navController to different types, and a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val composer = composerArg as U.p_2
                // When the low two bits of changedArg equal 2 and composer.C() is true, only
                // composer.P() runs and no button is emitted.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(1070395498)
                    val vm = card as AddressBook
                    val vmChanged = composer.i(vm)
                    val address = navController as SavedAddress
                    val changed = vmChanged or composer.g(address)
                    var action = composer.L()
                    // The stored action is rebuilt and written back with e0 only when vm or
                    // address changed or the slot still holds U.l_2.a.
                    if (changed || action === empty) {
                        action = SendActions(vm, address, state, onRefreshBalance, 1)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    q0_2.g(onClick, null, false, null, null, null, null, null, null,
                            c0.g_2.b(-624614275, ButtonContentLambda(colors, 0), composer), composer, 805306368, 510)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as U.p_2
                // Inverted test: content is emitted unless the low bits equal 2 and C() holds.
                // Otherwise execution reaches composer.P() below.
                if (((changedArg as Number).toInt() and 3) != 2 || !composer.C()) {
                    val spacing = 8f
                    val arrangement = A.k_2.i(spacing)
                    val modifier = g0.n_2.b
                    val rowPolicy = A.a0_2.a(arrangement, g0.b_2.k, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = g0.a_2.d(composer, modifier)
                    val rowFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(rowFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, F0.i_2.e)
                    U.d_2.V(composer, rowLocals, F0.i_2.d)
                    val setRowHash = F0.i_2.f
                    // The row hash is written again only when inserting or when the stored value
                    // differs from composer.P.
                    if (composer.O_3 || composer.L() != rowHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(rowHash, composer, rowHash, setRowHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-785657959)
                    val scope = card as L5.c_2
                    val shape = n0.M_2.a
                    val repository = navController as TokenRepository
                    // Preset options in basis points, shown as whole percentages.
                    val iterator = X3.n_2.i0(arrayOf(500, 1000, 2000, 3000, 5000)).iterator()
                    while (iterator.hasNext()) {
                        val bps = (iterator.next() as Number).toInt()
                        // state.value must be a Number. It is compared as an Int, so a stored 1000
                        // selects the 10% chip.
                        val selected = (state.value as Number).toInt() == bps
                        // Integer division: 500 shows "5%" and 5000 shows "50%". A value such as
                        // 550 would also show "5%".
                        val label = "${bps / 100}%"
                        val style = WalletTypography.ofSize(12.0f)
                        val textColor = if (selected) colors.background else colors.textSecondary
                        val clipped = X3.E_2.n(modifier, H.e_2.a(Spacing.cornerRadius))
                        val background = if (selected) colors.accent else colors.surface
                        val filled = androidx.compose.foundation.a_2.b(clipped, background, shape)
                        composer.U(-2118253715)
                        // bps is part of the key, so each chip keeps its own stored action.
                        val changed = composer.i(scope) or composer.i(repository) or composer.e(bps)
                        var action = composer.L()
                        if (changed || action === empty) {
                            action = LaunchScopedAction(scope, repository, bps, 1)
                            composer.e0(action)
                        }
                        val onClick = action as () -> Unit
                        composer.q(false)
                        w2_2.b(label,
                                androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.f(filled,
                                false, null, onClick, 7), 12f, spacing), textColor, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
                    }
                    // The q(false) closes the U(-785657959) group and the q(true) closes the
                    // preset row. They close in reverse of their opening order, before the field
                    // row starts.
                    composer.q(false)
                    composer.q(true)
                    val centered = g0.b_2.l
                    val fieldRowPolicy = A.a0_2.a(A.k_2.i(spacing), centered, composer, 54)
                    val fieldRowHash = composer.P
                    val fieldRowLocals = composer.n()
                    val fieldRowModifier = g0.a_2.d(composer, modifier)
                    val fieldRowFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(fieldRowFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, fieldRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, fieldRowLocals, F0.i_2.d)
                    val setFieldRowHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != fieldRowHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(fieldRowHash, composer, fieldRowHash,
                                setFieldRowHash)
                    }
                    U.d_2.V(composer, fieldRowModifier, F0.i_2.c)
                    // onRefreshBalance.value must be a String. The field shows it, and
                    // ValueChangeLambda receives the same state.
                    val text = onRefreshBalance.value as String
                    val fieldStyle = O0.J_2.a(WalletTypography.ofSize(13.0f), colors.textPrimary, 0L, null, null, 0L,
                            0, 0L, null, null, 16777214)
                    val keyboard = I.Y_2(3, 0, 123)
                    val fieldModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(
                            X3.E_2.n(androidx.compose.foundation.layout.c_2.o(modifier, 80f),
                            H.e_2.a(Spacing.cornerRadius)), colors.surface, shape), 12f, spacing)
                    composer.U(-785624394)
                    // Only scope and repository are keys. onRefreshBalance is captured, but a new
                    // instance of it alone would not rebuild onChange.
                    val changed = composer.i(scope) or composer.i(repository)
                    var onChange = composer.L()
                    if (changed || onChange === empty) {
                        onChange = ValueChangeLambda(onRefreshBalance, scope, repository, 4)
                        composer.e0(onChange)
                    }
                    val onValueChange = onChange as (String) -> Unit
                    composer.q(false)
                    I.h_2.a(text, onValueChange, fieldModifier, false, false, fieldStyle, keyboard, null, true, 0, 0,
                            null, null, null, null,
                            c0.g_2.b(-1185404467, FieldDecorationLambda(colors, onRefreshBalance, 16), composer),
                            composer, 102236160, 196608, 32408)
                    val caption = WalletTypography.caption
                    // Unit suffix for the field, matching the basis-point values of the preset
                    // chips.
                    w2_2.b("bps", null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, caption, composer, 6, 1572864, 65530)
                    // Closes the field row opened with composer.Y().
                    composer.q(true)
                    return Unit
                }
                composer.P()
                return Unit
            }
            2 -> {
                val composer = composerArg as U.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(-1919462299)
                    val walletList = card as WalletListViewModel
                    val listChanged = composer.i(walletList)
                    val wallet = navController as StoredWallet
                    val changed = listChanged or composer.i(wallet)
                    var action = composer.L()
                    if (changed || action === empty) {
                        // Kind 10 of WalletActions (now WalletRenameAction) receives the list, the
                        // wallet and both states.
                        action = WalletRenameAction(walletList, wallet, state, onRefreshBalance, 10)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    q0_2.g(onClick, null, false, null, null, null, null, null, null,
                            c0.g_2.b(-1878336162, ButtonContentLambda(colors, 19), composer), composer, 805306368, 510)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as U.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val title = WalletScreenLambdas.title
                    // In this kind, card is the back action and navController is the wallet list.
                    val onBack = card as () -> Unit
                    val navigation = c0.g_2.b(-143245614, ActionIconContent(5, onBack), composer)
                    val walletList = navController as WalletListViewModel
                    val actions = c0.g_2.b(-1031884677,
                            WalletActionsContent(walletList, state, onRefreshBalance, colors), composer)
                    val barHeight = C2_2.a
                    val containerColor = colors.background
                    val contentColor = colors.textPrimary
                    Q.w_2.b(title, null, navigation, actions, 0.0f, null,
                            C2_2.a(containerColor, contentColor, contentColor, composer, 18), composer, 3462, 178)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as U.p_2
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(-1617715810)
                    val sendModel = card as SendViewModel
                    val changed = composer.i(sendModel)
                    var action = composer.L()
                    // Only sendModel is a key. navController is read only when the action is
                    // rebuilt, so a new target state alone keeps the old action.
                    if (changed || action === empty) {
                        val targetState = navController as U.Z_2
                        action = SendActions(sendModel, state, onRefreshBalance, targetState)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    q0_2.g(onClick, null, false, null, null, null, null, null, null,
                            c0.g_2.b(567074658, ButtonContentLambda(colors, 29), composer), composer, 805306368, 510)
                }
                return Unit
            }
        }
    }
}
