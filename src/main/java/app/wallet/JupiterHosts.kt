package app.wallet

import C1.get
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * How the app's HTTP clients reach Jupiter: a request to api.jup.ag or lite-api.jup.ag goes to the
 * base URL of the jupiter_api_url or jupiter_lite_api_url setting when that is set, else to the
 * host the code names. The setting is read on every such request.
 */
class JupiterHosts(private val settings: TokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = when (request.url.host) {
            "api.jup.ag" -> SettingsKeys.JUPITER_API_URL_KEY
            "lite-api.jup.ag" -> SettingsKeys.JUPITER_LITE_API_URL_KEY
            else -> return chain.proceed(request)
        }
        val base = runBlocking { settings.dataStoreHolder.data.first().get<String>(key) }
        if (base.isNullOrBlank()) return chain.proceed(request)
        val url = base.toHttpUrl()
        return chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(url.scheme).host(url.host).port(url.port).build()).build())
    }
}
