/*
 * Holds the user's wallets, wallet groups, selection and balances as state flows, and persists the
 * wallets and groups in secure preferences as JSON lists. restoreFromStorage fills the flows from
 * those lists, and each wallet or group change rewrites the whole list through saveWallets or
 * saveGroups, so a change made before restoring overwrites what was stored. Private keys are
 * stored under separate per-wallet keys, and balance refreshes query the Solana service for the
 * active wallet's address.
 */
package app.wallet

import app.solana.wallet.SolanaWallet
import app.storage.SecurePrefs
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Singleton
class WalletRepository @Inject constructor(val secureStorage: SecurePrefs, private val solanaService: SolanaService) {
    /**
     * Unknown keys are ignored, so stored entries that carry extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    val walletsFlow = MutableStateFlow<List<StoredWallet>>(emptyList())
    val wallets: StateFlow<List<StoredWallet>> = walletsFlow.asStateFlow()

    val groupsFlow = MutableStateFlow<List<WalletGroup>>(emptyList())
    val groups: StateFlow<List<WalletGroup>> = groupsFlow.asStateFlow()

    val selectedGroupId = MutableStateFlow<String?>(null)
    val selectedGroupIdState: StateFlow<String?> = selectedGroupId.asStateFlow()

    val currentBalanceFlow = MutableStateFlow(0.0)
    val currentBalance: StateFlow<Double> = currentBalanceFlow.asStateFlow()

    val totalBalanceFlow = MutableStateFlow(0.0)
    val totalBalance: StateFlow<Double> = totalBalanceFlow.asStateFlow()

    /** SOL's USD price, as last fetched from Jupiter (0 until then). */
    val solPrice = MutableStateFlow(0.0)

    /**
     * True while a refresh runs; only the refresh whose address is still in refreshingAddress sets
     * it back to false.
     */
    private val refreshingFlow = MutableStateFlow(false)

    /** Address of the most recently started balance refresh. */
    @Volatile
    private var refreshingAddress: String? = null
    val refreshing: StateFlow<Boolean> = refreshingFlow.asStateFlow()

    /**
     * A missing key or undecodable JSON leaves that flow unchanged, which is empty on a fresh
     * instance; wallets and groups load independently of each other.
     */
    fun restoreFromStorage() {
        val storedWallets = secureStorage.getString("wallets_list")

        if (storedWallets != null) {
            try {
                val list = json.decodeFromString(
                    ListSerializer(StoredWallet.serializer()),
                    storedWallets
                )
                walletsFlow.value = list
            } catch (_: Exception) { }
        }

        val storedGroups = secureStorage.getString("groups_list")

        if (storedGroups != null) {
            try {
                val list = json.decodeFromString(
                    ListSerializer(WalletGroup.serializer()),
                    storedGroups
                )
                groupsFlow.value = list
            } catch (_: Exception) { }
        }
    }
    /**
     * Marks exactly the wallet with this id active and every other one inactive (none at all if
     * the id is unknown), then clears the shown balance and saves the list.
     */
    fun selectWallet(id: String) = walletsFlow.update { list ->
        list.map { it.copy(isActive = it.id == id) }
    }.also {
        currentBalanceFlow.value = 0.0
        saveWallets()
    }
    /**
     * Throws IllegalArgumentException for fewer than 2 or more than 50 ids, or for an id not among
     * the current wallets; for example, 2 known ids pass and 51 fail. Repeated ids are not
     * rejected.
     */
    fun createGroup(name: String, walletIds: List<String>) {
        require(walletIds.size in 2..50) { "Groups must have 2–50 wallets" }
        walletIds.forEach { id ->
            require(walletsFlow.value.any { it.id == id }) { "Wallet not found: $id" }
        }
        val group = WalletGroup(
            id = "g_${UUID.randomUUID()}",
            name = name,
            walletIds = walletIds,
            createdAt = System.currentTimeMillis()
        )
        groupsFlow.update { it + group }
        saveGroups()
    }

    /**
     * The size check runs only for a matching group, so an unknown id leaves the list unchanged
     * but still saves it; a bad size throws out of update and leaves groups and storage untouched.
     * A null name keeps the old name.
     */
    fun updateGroup(id: String, name: String?, walletIds: List<String>) {
        groupsFlow.update { list ->
            list.map { group ->
                if (group.id == id) {
                    require(walletIds.size in 2..50) { "Groups must have 2–50 wallets" }
                    group.copy(
                        name = name ?: group.name,
                        walletIds = walletIds
                    )
                } else group
            }
        }
        saveGroups()
    }

    /** The group whose wallets the screens act on. */
    fun selectGroup(id: String) {
        selectedGroupId.value = id
    }

    fun getSelectedWallet(): StoredWallet? =
        walletsFlow.value.firstOrNull { it.isActive }

    /**
     * Returns an empty string when no wallet is active; refreshBalance treats that as nothing to
     * do.
     */
    fun getSelectedAddress(): String = getSelectedWallet()?.publicKey.orEmpty()

    fun getWalletKey(walletId: String): String? =
        secureStorage.getString("wallet_key_$walletId")

    /**
     * Reads a JSON list of ids and pairs each id with the address derived from its stored private
     * key; ids with no key, or with a key that fails to derive, are skipped, and malformed JSON
     * gives an empty list.
     */
    fun loadWalletEntries(): ArrayList<Pair<String, String>> {
        val raw = secureStorage.getString("sydario_all_wallet_ids") ?: return ArrayList()
        val ids = try {
            json.decodeFromString(ListSerializer(String.serializer()), raw)
        } catch (_: Exception) {
            emptyList()
        }
        return ids.mapNotNullTo(ArrayList<Pair<String, String>>()) { id ->
            val key = secureStorage.getString("wallet_key_$id") ?: return@mapNotNullTo null
            val address = try {
                SolanaWallet.publicKeyFromPrivate(key)
            } catch (_: Exception) {
                return@mapNotNullTo null
            }
            id to address
        }
    }

    /**
     * Keeps the group's id order and drops ids with no matching wallet; an unknown group gives an
     * empty list.
     */
    fun getGroupWallets(groupId: String): List<StoredWallet> {
        val group = groupsFlow.value.firstOrNull { it.id == groupId } ?: return emptyList()
        return group.walletIds.mapNotNull { id -> walletsFlow.value.firstOrNull { it.id == id } }
    }

    /** The SOL balance of [address] on the node. */
    suspend fun getBalance(address: String): Double = solanaService.getBalance(address)

    /**
     * Example: a refresh for A starts, the user selects B, and a refresh for B starts. When A's
     * call returns, A is no longer selected, so its result is not shown, and refreshingAddress is
     * B, so the flag stays on until B finishes. Failures are ignored and still reach the flag
     * check.
     */
    suspend fun refreshBalance() {
        val address = getSelectedAddress()
        if (address.isBlank()) return
        refreshingAddress = address
        refreshingFlow.value = true
        try {
            val lamports = solanaService.getBalance(address)
            val sol = lamports.toDouble()
            if (getSelectedAddress() == address) {
                currentBalanceFlow.value = sol
            }
        } catch (_: Exception) {
        }
        if (refreshingAddress == address) {
            refreshingFlow.value = false
        }
    }


    /**
     * Derives the next account from the stored mnemonic at the index saved for this seed (0 at
     * first) and rejects an address already in the list. It then stores the key and advances the
     * index before adding and saving the wallet; a rejected duplicate leaves the index unchanged.
     */
    fun importSeedWallet(seedPhraseId: String) {
        val mnemonic = secureStorage.getString("seed_phrase_$seedPhraseId")
            ?: throw IllegalStateException("Seed phrase not found")
        val indexKey = "seed_next_index_$seedPhraseId"
        val index = secureStorage.prefs.getInt(indexKey, 0)
        val keypair = SolanaWallet.deriveFromMnemonic(index, mnemonic)
        val existingWallets = walletsFlow.value
        if (existingWallets.any { it.publicKey == keypair.publicAddress }) {
            throw IllegalStateException("This wallet is already added")
        }
        // The name counts the existing wallets, so with 3 wallets it becomes Wallet 4.
        val newWallet = StoredWallet(
            id = UUID.randomUUID().toString(),
            name = "Wallet ${walletsFlow.value.size + 1}",
            publicKey = keypair.publicAddress,
            isActive = false,
            createdAt = System.currentTimeMillis(),
            derivationIndex = index,
            seedPhraseId = seedPhraseId
        )
        secureStorage.putWalletKey(keypair.privateKeyBase58, newWallet.id)
        secureStorage.putInt(index + 1, indexKey)
        walletsFlow.update { list -> list + newWallet }
        saveWallets()
    }

    /**
     * Writes the current list under the key that restoreFromStorage reads; encoding or storage
     * errors are dropped.
     */
    fun saveWallets() {
        try {
            val json = json.encodeToString(ListSerializer(StoredWallet.serializer()), walletsFlow.value)
            secureStorage.putString("wallets_list", json)
        } catch (_: Exception) {}
    }

    fun saveGroups() {
        try {
            val json = json.encodeToString(ListSerializer(WalletGroup.serializer()), groupsFlow.value)
            secureStorage.putString("groups_list", json)
        } catch (_: Exception) {}
    }

    companion object
}
