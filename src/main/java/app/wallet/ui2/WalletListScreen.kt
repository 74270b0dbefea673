/*
 * Holds the wallet list's state holders, callbacks and services in one object whose invoke adds
 * ten items to a LazyListScope, from header to footer. Every item receives the same WalletColors
 * instance, and scope and tokenRepository each reach five items. Each MutableState holder is
 * handed to exactly one item, so this class shares no holder between sections and itself reads or
 * writes none of them. Because each section is its own item, the lazy list can compose them
 * separately as they come into view.
 */
package app.wallet.ui2

import android.content.Context
import app.wallet.TokenRepository
import app.wallet.ui.WalletImportContent
import app.wallet.PinManager
import app.wallet.PriceQuote
import app.wallet.BiometricAuthenticator
import com.sydario.wallet.data.model.StoredWallet
import app.theme.WalletColors
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Content of the wallet list screen's LazyColumn: one item per section
class WalletListScreen(
    private val wallets: WalletColors,
    private val scope: CoroutineScope,
    private val tokenRepository: TokenRepository,
    private val currency: MutableState<*>,
    private val price: MutableState<*>,
    private val initialWallet: StoredWallet,
    private val onAddWallet: () -> Unit,
    private val walletName: MutableState<*>,
    private val onWalletSelected: Function1<*, Unit>,
    private val onRequestBiometric: () -> Unit,
    private val onConfirm: () -> Unit,
    private val loading: MutableState<*>,
    private val pinManager: PinManager,
    private val context: Context,
    private val error: MutableState<*>,
    private val walletAddress: MutableState<*>,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val pendingAction: MutableState<*>,
    private val deleteState: MutableState<*>,
    private val currentUser: MutableState<*>,
    private val showCreate: Boolean,
    private val tokenIn: MutableState<*>,
    private val priceQuote: PriceQuote,
    private val assets: MutableState<*>,
    private val loadingGroup: MutableState<*>,
    private val onFinalDelete: () -> Unit,
    private val errorGroup: MutableState<*>,
    private val importData: MutableState<*>,
    private val selectedWallet: MutableState<*>,
    private val walletActiveState: MutableState<*>,
    private val mnemonicInput: MutableState<*>
) : (LazyListScope) -> Unit {
    /**
     * The order of the item calls is the display order. Each call adds an unkeyed entry identified
     * by its position, so inserting or moving a call shifts every later section.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            ListHeaderItem(wallets)
        }
        listScope.item {
            WalletOverviewItem(wallets, scope, tokenRepository, currency, price)
        }
        listScope.item {
            // This is the only item given initialWallet, onAddWallet, onWalletSelected,
            // onRequestBiometric and onConfirm.
            WalletStatsItem(
                wallets,
                initialWallet,
                onAddWallet,
                walletName,
                onWalletSelected,
                onRequestBiometric,
                onConfirm,
                loading
            )
        }
        listScope.item {
            // This is the only item handed pinManager, context and biometricAuthenticator, along
            // with the error, walletAddress, pendingAction and deleteState holders.
            WalletActionsItem(
                wallets,
                scope,
                pinManager,
                tokenRepository,
                context,
                error,
                walletAddress,
                biometricAuthenticator,
                pendingAction,
                deleteState
            )
        }
        listScope.item {
            AutoLockControlsItem(wallets, scope, tokenRepository, currentUser)
        }
        listScope.item {
            // showCreate is a plain Boolean fixed when this object is built. By contrast, the
            // MutableState holders passed alongside it can change, and the item can observe those
            // changes without a new WalletListScreen.
            ThemeColorsItem(
                wallets,
                showCreate,
                scope,
                tokenRepository,
                tokenIn,
                priceQuote,
                assets,
                loadingGroup,
                onFinalDelete,
                errorGroup,
                importData,
                selectedWallet
            )
        }
        listScope.item {
            AutoLockSectionItem(wallets, walletActiveState, scope, tokenRepository)
        }
        listScope.item {
            SectionSeparatorItem(wallets)
        }
        listScope.item {
            // This item comes from app.wallet.ui rather than ui2 and receives only the colours and
            // mnemonicInput.
            WalletImportContent(wallets, mnemonicInput)
        }
        listScope.item {
            ListFooterItem(wallets)
        }
    }
}
