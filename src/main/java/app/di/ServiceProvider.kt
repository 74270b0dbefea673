package app.di

import android.util.Log

import java.util.concurrent.TimeUnit

import accounts.AccountsViewModel
import api.MetadataApi
import api.NetworkConfig
import api.NodeApi
import api.PriceApi
import bip39.Bip39WordList
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import crypto.MnemonicCodec
import data.AccountRepository
import app.wallet.AddressBook
import data.BalanceRepository
import data.ExplorerRepository
import data.FeeRepository
import data.NotificationRepository
import data.PreferencesRepository
import data.SettingsManager
import data.SwapRepository
import app.wallet.TokenRepository
import data.TransactionRepository
import app.wallet.WalletRepository
import domain.PortfolioService
import http.HttpClient
import http.HttpClientBuilder
import httpinternal.DurationChecks
import inject.InstanceProvider
import interceptors.DefaultInterceptor
import screens.CreateWalletViewModel
import screens.HomeViewModel
import screens.ImportWalletViewModel
import screens.ReceiveViewModel
import screens.TokensViewModel
import screens.WalletDetailViewModel
import app.wallet.ui3.WalletViewModel
import settings.SettingsViewModel
import storage.CacheStore
import storage.WalletStore
import swap.SwapViewModel
import app.wallet.ui3.SendViewModel

/** Kind 0 builds the app's singletons, any other kind builds view models. */
class ServiceProvider<T>(val module: AppModule, val id: Int, val kind: Int) : InstanceProvider<T> {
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
                0 -> WalletRepository(m.walletStore.get() as WalletStore, m.balanceRepository.get() as BalanceRepository)
                // Context-backed stores take the context straight from contextModule rather than
                // through a provider.
                1 -> WalletStore(m.contextModule.context)
                2 -> BalanceRepository(m.nodeApi.get() as NodeApi, m.httpClient.get() as HttpClient)
                3 -> NodeApi(m.httpClient.get() as HttpClient)
                4 -> {
                    val builder = HttpClientBuilder()
                    val unit = TimeUnit.SECONDS
                    // Connect, read and write timeouts are all 10 seconds; the two fields take
                    // checkDuration's result.
                    builder.connectTimeoutMillis = DurationChecks.checkDuration("timeout", 10L, unit)
                    builder.readTimeout(10L, unit)
                    builder.writeTimeoutMillis = DurationChecks.checkDuration("timeout", 10L, unit)
                    // Only this client gets DefaultInterceptor; the 30-second client from id 9 has
                    // none.
                    builder.interceptors.add(DefaultInterceptor())
                    HttpClient(builder)
                }
                5 -> SettingsManager(m.contextModule.context)
                6 -> PortfolioService(
                    m.explorerRepository.get() as ExplorerRepository,
                    m.priceApi.get() as PriceApi,
                    m.metadataApi.get() as MetadataApi,
                    m.balanceRepository.get() as BalanceRepository,
                    m.cacheStore.get() as CacheStore,
                )
                7 -> ExplorerRepository(m.httpClient.get() as HttpClient)
                // PriceApi and MetadataApi (id 10) use the 30-second client, not the default one
                // from id 4.
                8 -> PriceApi(m.longTimeoutHttpClient.get() as HttpClient)
                9 -> {
                    val builder = HttpClientBuilder()
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeoutMillis = DurationChecks.checkDuration("timeout", 30L, unit)
                    builder.readTimeout(30L, unit)
                    builder.writeTimeoutMillis = DurationChecks.checkDuration("timeout", 30L, unit)
                    HttpClient(builder)
                }
                10 -> MetadataApi(m.longTimeoutHttpClient.get() as HttpClient)
                11 -> CacheStore(m.contextModule.context)
                12 -> TransactionRepository(
                    m.networkConfig.get() as NetworkConfig,
                    m.explorerRepository.get() as ExplorerRepository,
                    m.tokenRepository.get() as TokenRepository,
                    m.contextModule.context,
                )
                13 -> NetworkConfig()
                14 -> TokenRepository(m.nodeApi.get() as NodeApi, m.cacheStore.get() as CacheStore)
                15 -> FeeRepository(m.networkConfig.get() as NetworkConfig)
                16 -> AccountRepository(m.walletStore.get() as WalletStore)
                17 -> PreferencesRepository(m.contextModule.context)
                18 -> NotificationRepository(
                    m.contextModule.context,
                    m.explorerRepository.get() as ExplorerRepository,
                    m.balanceRepository.get() as BalanceRepository,
                )
                19 -> AddressBook()
                // Reads the asset as UTF-8 and keeps non-blank lines; lines are not trimmed, so
                // surrounding spaces stay part of a word.
                20 -> {
                    // Loads the BIP39 word list and its word-to-index map
                    val text = m.contextModule.context.assets.open("bip39-english.txt")
                        .bufferedReader(Charsets.UTF_8)
                        .use { it.readText() }
                    val words = text.lines().filter { !it.isBlank() }
                    // Exactly 2048 words are required. On any other count the error is logged,
                    // Bip39WordList is left as it was, and MnemonicCodec is still returned.
                    if (words.size == 2048) {
                        Bip39WordList.words = words
                        // Maps each word to its position, e.g. the first word to 0 and the last to
                        // 2047; a duplicated word keeps its later index.
                        Bip39WordList.indexes = words.withIndex().associate { it.value to it.index }
                    } else {
                        Log.e("Mnemonic", "Invalid BIP39 word list: expected 2048 words, got " + words.size)
                    }
                    MnemonicCodec
                }
                21 -> SwapRepository(m.networkConfig.get() as NetworkConfig)
                else -> throw AssertionError(id)
            }
            else -> when (id) {
                // Each call builds a new view model; nothing here caches it.
                0 -> CreateWalletViewModel(
                    m.walletStore.get() as WalletStore,
                    m.mnemonicCodec.get() as MnemonicCodec,
                    m.accountRepository.get() as AccountRepository,
                    m.settingsManager.get() as SettingsManager,
                    m.walletRepository.get() as WalletRepository,
                )
                1 -> WalletViewModel(m.walletRepository.get() as WalletRepository)
                2 -> HomeViewModel(
                    m.walletRepository.get() as WalletRepository,
                    m.accountRepository.get() as AccountRepository,
                    m.settingsManager.get() as SettingsManager,
                )
                3 -> SendViewModel(
                    m.transactionRepository.get() as TransactionRepository,
                    m.walletRepository.get() as WalletRepository,
                    m.balanceRepository.get() as BalanceRepository,
                    m.explorerRepository.get() as ExplorerRepository,
                )
                4 -> ImportWalletViewModel(
                    m.walletStore.get() as WalletStore,
                    m.mnemonicCodec.get() as MnemonicCodec,
                    m.walletRepository.get() as WalletRepository,
                )
                5 -> AccountsViewModel(
                    m.accountRepository.get() as AccountRepository,
                    m.addressBook.get() as AddressBook,
                    m.settingsManager.get() as SettingsManager,
                )
                6 -> SettingsViewModel(
                    m.contextModule.context,
                    m.walletStore.get() as WalletStore,
                    m.settingsManager.get() as SettingsManager,
                    m.accountRepository.get() as AccountRepository,
                    m.walletRepository.get() as WalletRepository,
                )
                7 -> TokenDetailViewModel(
                    m.explorerRepository.get() as ExplorerRepository,
                    m.walletRepository.get() as WalletRepository,
                    m.cacheStore.get() as CacheStore,
                    m.nodeApi.get() as NodeApi,
                    m.balanceRepository.get() as BalanceRepository,
                    m.settingsManager.get() as SettingsManager,
                    m.networkConfig.get() as NetworkConfig,
                )
                8 -> SwapViewModel(
                    m.swapRepository.get() as SwapRepository,
                    m.walletRepository.get() as WalletRepository,
                    m.settingsManager.get() as SettingsManager,
                    m.explorerRepository.get() as ExplorerRepository,
                )
                9 -> ReceiveViewModel(m.walletRepository.get() as WalletRepository)
                10 -> TokensViewModel(
                    m.walletRepository.get() as WalletRepository,
                    m.balanceRepository.get() as BalanceRepository,
                    m.tokenRepository.get() as TokenRepository,
                    m.notificationRepository.get() as NotificationRepository,
                )
                11 -> WalletDetailViewModel(
                    m.walletRepository.get() as WalletRepository,
                    m.balanceRepository.get() as BalanceRepository,
                    m.preferencesRepository.get() as PreferencesRepository,
                    m.accountRepository.get() as AccountRepository,
                    m.settingsManager.get() as SettingsManager,
                )
                else -> throw AssertionError(id)
            }
        } as T
    }
}
