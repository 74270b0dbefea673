package app.supabase

import C1.get
import app.wallet.TokenRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The app's Supabase project: PostgREST for the market, trench, feed and token tables and Realtime
 * for their update channels. Its URL and anon key are the supabase_url and supabase_anon_key
 * settings when they are set, else [DEFAULT_URL] and [DEFAULT_KEY]; they are read when the client
 * is first used.
 */
class SupabaseHolder(private val settings: TokenRepository) {
    val client: SupabaseClient by lazy {
        val prefs = runBlocking { settings.dataStoreHolder.data.first() }
        createSupabaseClient(
            prefs.get<String>(URL_KEY).orEmpty().ifBlank { DEFAULT_URL },
            prefs.get<String>(KEY_KEY).orEmpty().ifBlank { DEFAULT_KEY },
        ) {
            install(Postgrest)
            install(Realtime)
        }
    }

    companion object {
        const val DEFAULT_URL = "https://YOUR_PROJECT_ID.supabase.co"
        const val DEFAULT_KEY = "YOUR_SUPABASE_ANON_KEY"
        @JvmField val URL_KEY = C1.f("supabase_url")
        @JvmField val KEY_KEY = C1.f("supabase_anon_key")
    }
}
