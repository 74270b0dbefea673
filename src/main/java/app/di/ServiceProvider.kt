package app.di

import app.provider.InstanceProvider
import app.security.ui.SecurityViewModel
import app.storage.SecurePrefs
import app.wallet.PinManager
import app.wallet.SolanaService
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui3.ExportKeyViewModel
import app.wallet.ui3.WalletViewModel2

/** Kind 0 builds the app's singletons, any other kind builds view models. */
class ServiceProvider<T>(val module: SupabaseComponent, val id: Int, val kind: Int) : InstanceProvider<T> {
    /**
     * T is erased, so this cast never fails here; a caller whose T does not match the id and kind
     * gets a ClassCastException where it uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val id = id
        val m = module
        // Kind 0 selects services with ids 0 to 21; any other kind selects view models with ids 0
        // to 11. An unknown id throws AssertionError carrying the id.
        return when (kind) {
            0 -> when (id) {
                // Dependencies come from the module's providers, so each get() may run another
                // branch of this method; whether it returns a shared instance depends on those
                // providers.
                0 -> WalletRepository(m.provider1.get() as SecurePrefs, m.provider2.get() as SolanaService)
                // Context-backed stores take the context straight from the context module rather
                // than through a provider.
                1 -> SecurePrefs(m.config.context)
                2 -> object : SolanaService {
                    // SolanaClient is not in the build yet (README, "Left out of the build").
                    override suspend fun getBalance(address: String): Double =
                        throw UnsupportedOperationException("SolanaClient is not in the build yet")
                }
                5 -> TokenRepository(m.config.context)
                16 -> PinManager(m.provider1.get() as SecurePrefs)
                else -> throw AssertionError(id)
            }
            else -> when (id) {
                // Each call builds a new view model; nothing here caches it.
                6 -> SecurityViewModel(
                    m.config.context,
                    m.provider1.get() as SecurePrefs,
                    m.provider5.get() as TokenRepository,
                    m.provider16.get() as PinManager,
                    m.walletRepositoryProvider.get() as WalletRepository,
                )
                2 -> ExportKeyViewModel(
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider16.get() as PinManager,
                    m.provider5.get() as TokenRepository,
                )
                9 -> WalletViewModel2(m.walletRepositoryProvider.get() as WalletRepository)
                else -> throw AssertionError(id)
            }
        } as T
    }
}
