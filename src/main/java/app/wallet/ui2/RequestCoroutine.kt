@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui2

import app.wallet.SaveStringLambda
import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Runs [SaveStringLambda] for [value] on the repository's dispatcher. */
class RequestCoroutine(
    val repo: TokenRepository,
    val value: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (G5.C_2, Continuation<Unit>) -> Any? {
    var label = 0

    public override fun invokeSuspend(it: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (label) {
            0 -> {
                it.getOrThrow()
                // label is set before the call so that a resumption lands in branch 1, which
                // rethrows any failure of the block.
                label = 1
                val repo = repo
                val block = SaveStringLambda(value, null)
                val result = a.a_2.S(repo.dispatcher, block, this)
                // This reduces to result === suspended. A finished result is discarded and Unit is
                // returned.
                if ((if (result !== suspended) unit else result) === suspended) {
                    return suspended
                }
            }
            1 -> it.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(it: Any?, completion: Continuation<*>): Continuation<Unit> {
        val repo = repo
        val value = value
        // Each start gets a fresh instance with label 0, so invoke never reuses this object's
        // label.
        return RequestCoroutine(repo, value, completion as Continuation<Any?>)
    }

    override fun invoke(scope: G5.C_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as RequestCoroutine).invokeSuspend(Result.success(Unit))
    }
}
