/*
 * Builds the confirm-button content chosen by kind, with kinds 0, 2 and the else branch all
 * following the same shape. Each branch casts the first argument to U.p_2 and calls P() when the
 * low two bits of the second argument equal 2 and C() returns true. Otherwise it takes the click
 * action from L() and builds a fresh WalletActions only when a change check or the empty sentinel
 * calls for one. It then hands that action and a ButtonContentLambda with a per-kind colour index
 * to q0_2.g.
 */
package app.wallet.ui2

import Q.q0_2
import theme.AppColors as WalletColors
import app.wallet.AddressBook
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.WalletListViewModel
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.service.SavedAddress

/**
 * Composable content selected by [kind]: the confirm buttons of the saved address's rename (0), the
 * wallet's rename (2) and the send (4); kinds 1 and 3 are in FlowBranches.kt.
 */
class WalletScreenContent2(
    val card: Any?,
    val navController: Any?,
    val state: U.Z_2<*>,
    val onRefreshBalance: U.Z_2<*>,
    val colors: WalletColors,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 4. navController here is the state that kind 4 passes as the fourth value to
     * WalletActions.
     */
    constructor(
        card: SendViewModel,
        state: U.Z_2<*>,
        onRefreshBalance: U.Z_2<*>,
        navController: U.Z_2<*>,
        colors: WalletColors,
    ) : this(card, navController, state, onRefreshBalance, colors, 4)

    /**
     * Same fields with colors first; every value and kind is forwarded unchanged to the primary
     * constructor.
     */
    constructor(
        colors: WalletColors,
        card: Any?,
        navController: Any?,
        state: U.Z_2<*>,
        onRefreshBalance: U.Z_2<*>,
        kind: Int,
    ) : this(card, navController, state, onRefreshBalance, colors, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity below, so only this exact object counts as no stored action.
        val empty = U.l_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as U.p_2
                // Worked example: changedArg 6 gives 6 and 3 = 2, so C() decides; changedArg 7
                // gives 3, so the button is always built.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(1070395498)
                    val vm = card as AddressBook
                    val vmChanged = composer.i(vm)
                    val address = navController as SavedAddress
                    // Both checks are ORed so that a change in either the view model or the
                    // address forces a new action.
                    val changed = vmChanged or composer.g(address)
                    var action = composer.L()
                    // When nothing changed and a real action is stored, the earlier WalletActions
                    // is reused along with the vm and address it captured.
                    if (changed || action === empty) {
                        // WalletActions kind 1 receives the address book, the saved address and
                        // both states.
                        action = WalletActions(vm, address, state, onRefreshBalance, 1)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    // onClick is the first argument; the content lambda is made by c0.g_2.b from a
                    // fixed key and ButtonContentLambda kind 0.
                    q0_2.g(onClick, null, false, null, null, null, null, null, null,
                            c0.g_2.b(-624614275, ButtonContentLambda(colors, 0), composer), composer, 805306368, 510)
                }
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
                        // Kind 10 of WalletActions receives the list, the wallet and both
                        // states.
                        action = WalletActions(walletList, wallet, state, onRefreshBalance, 10)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    q0_2.g(onClick, null, false, null, null, null, null, null, null,
                            c0.g_2.b(-1878336162, ButtonContentLambda(colors, 19), composer), composer, 805306368, 510)
                }
                return Unit
            }
            // Kinds 1 (a trade settings form's slippage chips) and 3 (the wallet list's top bar) are in
            // FlowBranches.kt.
            else -> {
                val composer = composerArg as U.p_2
                // Same low-two-bits test as the other kinds, with the operands swapped.
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(-1617715810)
                    val sendModel = card as SendViewModel
                    val changed = composer.i(sendModel)
                    var action = composer.L()
                    // Only sendModel is checked for changes, so navController is read here just
                    // when the action is rebuilt and is fixed into it until then.
                    if (changed || action === empty) {
                        val targetState = navController as U.Z_2<*>
                        // Uses the four-value WalletActions constructor, which takes no kind
                        // argument.
                        action = WalletActions(sendModel, state, onRefreshBalance, targetState)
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
