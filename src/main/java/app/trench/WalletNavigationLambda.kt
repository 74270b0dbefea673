package app.trench

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader

// One class backs several lambdas; kind picks which body runs. Kind 8, the main shell's inner
// graph, is app.wallet.nav.NavGraphLambdas; kind 0, the trench filter's edit, is SetPageFilter; the
// market-tab body (any other kind) is app.trading.MarketCategoryAction.
class WalletNavigationLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(
        p0: Any?
    ): Any? {
        // Kinds 1 to 7 have their own bodies. A first, second or p0 of the wrong type for the kind
        // throws ClassCastException.
        when (kind) {
            1 -> {
                val value = p0 as String
                // Non-digits are dropped and the rest is cut to six, so "12-34 56 78" becomes
                // "123456". Input without digits passes an empty code.
                val code = value.filter { it.isDigit() }.take(6)
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
                val onCodeChange = second as (String) -> Any?
                onCodeChange(code)
            }
            2 -> {
                (first as H5.e_2).b.removeCallbacks(second as H5.d_2)
            }
            3 -> {
                val owner = (second as P5.b_2).b
                (first as P5.c_2).f(owner)
            }
            // Kinds 4 to 7 return the delegate's result. All other kinds fall through and return
            // Unit.
            4 -> {
                val param = p0 as HeaderValueParam
                return HttpAuthHeader.Parameterized.a(
                    first as HttpAuthHeader.Parameterized,
                    second as HeaderValueEncoding,
                    param
                )
            }
            5 -> {
                val client = p0 as SupabaseClient
                return SupabaseClientBuilder.b(first as SupabasePluginProvider<*, *>, second, client)
            }
            6 -> {
                val builder = p0 as HttpRequestBuilder
                return AuthenticatedSupabaseApi.a(
                    first as AuthenticatedSupabaseApi,
                    second as (HttpRequestBuilder) -> Unit,
                    builder
                )
            }
            7 -> {
                val builder = p0 as HttpRequestBuilder
                // first is an Int? and may be null here.
                return BuildersKt.m(first as Int?, second as (HttpRequestBuilder) -> Unit, builder)
            }
        }
        return Unit
    }
}
