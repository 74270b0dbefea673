package app.wallet

/**
 * What WalletRepository asks of the Solana RPC client, SolanaClient: the SOL balance of an address,
 * and a token's balance of an owner (WalletBalanceFetcher2). SolanaClient implements it.
 */
interface SolanaService {
    suspend fun getBalance(address: String): Double

    suspend fun getTokenBalance(owner: String, mint: String): TokenBalance
}
