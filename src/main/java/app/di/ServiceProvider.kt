/*
 * Builds objects on demand for a dependency module. Each get() call picks a constructor by the
 * pair (kind, id) and fills its parameters by calling get() on other providers held by the
 * SupabaseComponent, so building one object can pull in others. Kind 0 covers repositories,
 * clients, HTTP stacks and the mnemonic setup. Every other kind maps ids onto view models that
 * take those objects as parameters. Every branch except id 20 constructs a new object on each
 * call.
 */
package app.di

import android.util.Log
import app.solana.wallet.Bip39
import app.wallet.mnemonic.MnemonicInit
import app.wallet.ui3.SeedPhraseViewModel
import app.wallet.ui3.WalletViewModel
import app.provider.InstanceProvider
import app.security.ui.SecurityViewModel
import app.storage.SecurePrefs
import app.wallet.AddressBook
import app.wallet.PinManager
import app.supabase.RpcClient
import app.supabase.SupabaseHolder
import app.trading.TradingViewModel
import app.wallet.MarketRepository
import app.wallet.SolanaClient
import app.wallet.JupiterApi
import app.wallet.JupiterHosts
import app.wallet.TransactionHistoryRepository
import app.wallet.TriggerOrderManager
import app.storage.TradeStorage
import app.wallet.SolanaService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui.PinViewModel
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.ExportKeyViewModel
import app.wallet.ui3.WalletViewModel2
import app.wallet.ui3.WalletHomeViewModel
import app.wallet.ui3.SendViewModel
import app.trench.TrenchViewModel
import app.wallet.FeedRepository
import app.wallet.FeedRepository2
import app.supabase.HeliusSender
import app.supabase.JitoSender
import app.swap.TradeExecutor
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel

/** Kind 0 builds the app's singletons, any other kind builds view models. */
class ServiceProvider<T>(val module: SupabaseComponent, val id: Int, val kind: Int) : InstanceProvider<T> {
    /**
     * The final cast to T is unchecked, so a mismatch between T and the built type raises no error
     * here; it surfaces as a ClassCastException where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val id = id
        val m = module
        // Kind is matched first and then id, so one id names different objects in the two tables:
        // id 0 is a WalletRepository for kind 0 but a WalletViewModel otherwise, and any id
        // missing from a table, such as 15 for kind 0, throws AssertionError.
        return when (kind) {
            0 -> when (id) {
                // Each dependency is fetched with get() and cast to the expected type. A provider
                // that returns another type throws ClassCastException at that argument, before the
                // constructor runs and before any later argument is fetched.
                0 -> WalletRepository(m.provider1.get() as SecurePrefs, m.provider2.get() as SolanaService)
                // Context-backed stores take the context straight from the context module rather
                // than through a provider.
                1 -> SecurePrefs(m.config.context)
                2 -> SolanaClient(m.provider3.get() as RpcClient, m.provider4.get() as OkHttpClient)
                3 -> RpcClient(m.provider4.get() as OkHttpClient, m.provider5.get() as TokenRepository)
                // The interceptor receives the TokenRepository fetched while this client is built
                // and keeps that instance for the life of the client.
                4 -> {
                    // Connect, read and write timeouts are all 10 seconds.
                    OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .addInterceptor(JupiterHosts(m.provider5.get() as TokenRepository))
                        .build()
                }
                5 -> TokenRepository(m.config.context)
                6 -> TransactionHistoryRepository(m.provider3.get() as RpcClient, m.provider11.get() as TradeStorage, m.provider8.get() as JupiterApi)
                // Jupiter's price API uses the 30-second client, not the default one from id 4.
                8 -> JupiterApi(m.provider9.get() as OkHttpClient)
                // Uses the same builder steps and interceptor as id 4, with 30-second timeouts; it
                // is a separate client object, so its limits and id 4's are independent.
                9 -> OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(JupiterHosts(m.provider5.get() as TokenRepository))
                    .build()
                // The swap engines: Helius' staked sender, the Jito block engine, and the executor
                // that quotes, builds, signs and sends through the engine chosen in the settings.
                7 -> HeliusSender(m.provider4.get() as OkHttpClient, m.provider5.get() as TokenRepository)
                21 -> JitoSender(m.provider4.get() as OkHttpClient, m.provider5.get() as TokenRepository)
                12 -> TradeExecutor(
                    m.provider8.get() as JupiterApi,
                    m.provider21.get() as JitoSender,
                    m.provider7.get() as HeliusSender,
                    m.provider2.get() as SolanaClient,
                    m.provider11.get() as TradeStorage,
                )
                11 -> TradeStorage(m.config.context)
                13 -> SupabaseHolder(m.provider5.get() as TokenRepository)
                14 -> MarketRepository(
                    m.provider13.get() as SupabaseHolder,
                    m.provider8.get() as JupiterApi,
                    m.provider6.get() as TransactionHistoryRepository,
                    m.config.context,
                )
                16 -> PinManager(m.provider1.get() as SecurePrefs)
                17 -> FeedRepository(m.provider13.get() as SupabaseHolder, m.provider5.get() as TokenRepository)
                18 -> FeedRepository2(m.provider13.get() as SupabaseHolder)
                // Branch order does not matter: when compares id by value, and each id appears
                // once in this table.
                10 -> TriggerOrderManager(m.config.context, m.provider8.get() as JupiterApi, m.provider2.get() as SolanaClient)
                19 -> AddressBook(m.config.context)
                // Opening or reading the asset can throw IOException, which leaves this get()
                // without a result. use closes the reader whether or not reading succeeds.
                20 -> {
                    // Loads the BIP39 word list and its word-to-index map
                    val text = m.config.context.assets.open("bip39-english.txt")
                        .bufferedReader(Charsets.UTF_8)
                        .use { it.readText() }
                    // lines() splits on \n, \r\n or \r, and only lines that are empty or all
                    // whitespace are dropped. Other lines are not trimmed, so a line " word "
                    // would count toward the 2048 and be stored with its spaces.
                    val words = text.lines().filter { !it.isBlank() }
                    // Exactly 2048 words are required. On any other count the error is logged,
                    // Bip39 is left as it was, and MnemonicInit is still returned.
                    if (words.size == 2048) {
                        // Assigns to the shared Bip39 object, so every later reader of Bip39 sees
                        // this list.
                        Bip39.wordList = words
                        // Maps each word to its zero-based position, so the first word maps to 0
                        // and the 2048th to 2047. If a word appears twice, associate keeps the
                        // later index.
                        Bip39.indexes = words.withIndex().associate { it.value to it.index }
                    } else {
                        Log.e("Mnemonic", "Invalid BIP39 word list: expected 2048 words, got " + words.size)
                    }
                    // MnemonicInit is referenced without being constructed, so every call returns
                    // that one instance.
                    MnemonicInit
                }
                else -> throw AssertionError(id)
            }
            else -> when (id) {
                // Every view model in this table except PinViewModel takes its WalletRepository
                // from walletRepositoryProvider rather than from a numbered provider.
                0 -> WalletViewModel(
                    m.provider1.get() as SecurePrefs,
                    m.provider20.get() as MnemonicInit,
                    m.provider16.get() as PinManager,
                    m.provider5.get() as TokenRepository,
                    m.walletRepositoryProvider.get() as WalletRepository,
                )
                4 -> SeedPhraseViewModel(
                    m.provider1.get() as SecurePrefs,
                    m.provider20.get() as MnemonicInit,
                    m.walletRepositoryProvider.get() as WalletRepository,
                )
                // The only view model here that is also given the context from config.
                6 -> SecurityViewModel(
                    m.config.context,
                    m.provider1.get() as SecurePrefs,
                    m.provider5.get() as TokenRepository,
                    m.provider16.get() as PinManager,
                    m.walletRepositoryProvider.get() as WalletRepository,
                )
                // Takes just the PIN manager and token repository, with no wallet repository.
                5 -> PinViewModel(m.provider16.get() as PinManager, m.provider5.get() as TokenRepository)
                1 -> WalletListViewModel(m.walletRepositoryProvider.get() as WalletRepository)
                2 -> ExportKeyViewModel(
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider16.get() as PinManager,
                    m.provider5.get() as TokenRepository,
                )
                9 -> WalletViewModel2(m.walletRepositoryProvider.get() as WalletRepository)
                10 -> WalletHomeViewModel(
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider2.get() as SolanaClient,
                    m.provider6.get() as TransactionHistoryRepository,
                    m.provider10.get() as TriggerOrderManager,
                )
                3 -> SendViewModel(
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider2.get() as SolanaClient,
                    m.provider19.get() as AddressBook,
                    m.provider16.get() as PinManager,
                    m.provider5.get() as TokenRepository,
                )
                8 -> TrenchViewModel(
                    m.provider17.get() as FeedRepository,
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider5.get() as TokenRepository,
                    m.provider8.get() as JupiterApi,
                )
                7 -> TradingViewModel(
                    m.provider14.get() as MarketRepository,
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider2.get() as SolanaClient,
                    m.provider8.get() as JupiterApi,
                )
                11 -> TokenDetailViewModel(
                    m.provider8.get() as JupiterApi,
                    m.walletRepositoryProvider.get() as WalletRepository,
                    m.provider11.get() as TradeStorage,
                    m.provider3.get() as RpcClient,
                    m.provider2.get() as SolanaClient,
                    m.provider5.get() as TokenRepository,
                    m.provider13.get() as SupabaseHolder,
                )
                else -> throw AssertionError(id)
            }
        } as T
    }
}
