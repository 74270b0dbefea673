package app.wallet

/**
 * What WalletRepository asks of the Solana RPC client, SolanaClient: the SOL balance of an address.
 * SolanaClient implements it.
 */
interface SolanaService {
    suspend fun getBalance(address: String): Double
}
