/*
 * Runs a two-argument call chosen by kind. Kind 1 is a fold step over a coroutine context that
 * checks a flow emission against the collecting coroutine. Kind 2 passes two strings to
 * OkHttpEngineKt.b, and any other kind passes a scheme and a list to URLParserKt.a on a
 * URLBuilder.
 */
package app.wallet.ui3

import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// The kinds of WordGameDispatcher other than 0: library code (kotlinx.coroutines' SafeCollector,
// Ktor) that R8 merged into it. The real libraries are in the build.
internal class WordGameDispatcherInternals(private val kind: Int, private val owner: Any) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    // Kind 1 counts the context elements that match the collector's. A Job counts only when the
    // emitting job, walked up through its parent handles, is the collector's job; if it isn't, the
    // step throws.
    1 -> {
        var count = p1 as Int
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val collectElement = (owner as K5.y_2).b.get(key)
        if (key === Job) {
            val collectJob = collectElement as Job?
            // Walk up through scope coroutines to the job that emitted.
            var emissionParentJob: Job? = element as Job
            while (true) {
                if (emissionParentJob == null) break
                if (emissionParentJob === collectJob || emissionParentJob !is L5.q_2) break
                val parentHandle = G5.o0_2.b.get(emissionParentJob) as G5.o_2?
                emissionParentJob = parentHandle?.parent
            }
            if (emissionParentJob !== collectJob) {
                throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            if (collectJob != null) count++
        } else if (element !== collectElement) {
            // A differing non-Job element sets the count to Int.MIN_VALUE, so later increments
            // still leave it negative.
            count = Int.MIN_VALUE
        } else {
            count++
        }
        count
    }
    2 -> {
        val token = p1 as String
        val icon = p2 as String
        OkHttpEngineKt.b(owner as k6.v_2, token, icon)
    }
    else -> {
        val scheme = p1 as String
        val hosts = p2 as List<*>
        URLParserKt.a(owner as URLBuilder, scheme, hosts)
    }
    }
}
