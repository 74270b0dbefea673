package app.supabase

import app.wallet.TokenRepository
import okhttp3.OkHttpClient

/**
 * Sends signed transactions to a Jito block engine (engine "Jito"; the transaction carries its
 * tip): JSON-RPC sendTransaction to the jito_url setting when it is set, else [DEFAULT_URL].
 */
class JitoSender(private val httpClient: OkHttpClient, private val settings: TokenRepository) {
    /** Sends [signedBase64] without preflight and gives its signature. */
    suspend fun sendTransaction(signedBase64: String): String = sendRaw(httpClient, settings, URL_KEY, DEFAULT_URL, signedBase64)

    companion object {
        const val DEFAULT_URL = "https://YOUR_BLOCK_ENGINE.jito.wtf/api/v1/transactions"
        @JvmField val URL_KEY = C1.f("jito_url")
    }
}
