/*
 * A one-argument function whose kind picks one library action, built from the two values captured
 * at construction and the argument of the call. Kinds 2 and 3 use only the captured pair, ignore
 * the argument and return Unit. Kinds 4 to 7 cast the argument to the type each call needs and
 * return that call's result.
 */
package app.trench

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader

// Kinds 2 to 7 of WalletNavigationLambda: library code (kotlinx.coroutines' HandlerContext and
// Mutex, Ktor, supabase-kt) that R8 merged into it. The real libraries are in the build.
class WalletNavigationLambdaInternals(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(
        p0: Any?
    ): Any? {
        // A kind outside 2 to 7 does nothing and returns Unit. Captured values of the wrong type
        // for a kind fail with a ClassCastException at the first cast.
        when (kind) {
            2 -> {
                (first as H5.e_2).b.removeCallbacks(second as H5.d_2)
            }
            3 -> {
                // The owner is read from the second value before the first value's method runs, so
                // both captures must have the cast types.
                val owner = (second as P5.b_2).b
                (first as P5.c_2).f(owner)
            }
            4 -> {
                // Here the argument is the header parameter, and the two captures are the header
                // and its encoding.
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
                // The first capture may be null, because it is cast to a nullable Int.
                return BuildersKt.m(first as Int?, second as (HttpRequestBuilder) -> Unit, builder)
            }
        }
        return Unit
    }
}
