@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui2

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Passes [check] times 100, truncated to an integer, to [TokenRepository.setLimit]. */
class SetPercentCoroutine(
    /** repo */
    val repo: TokenRepository,
    /** argument */
    val check: Double,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (G5.C_2, Continuation<Unit>) -> Any? {
    var label = 0

    public override fun invokeSuspend(it: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                it.getOrThrow()
                // toInt truncates toward zero: 0.125 gives 12.5 and then 12, -0.019 gives 0, NaN
                // gives 0, and values past the Int range clamp.
                val v = (check * 100).toInt()
                val repo = repo
                // Set before the call so a resumption goes to branch 1, which rethrows a failure
                // from setLimit.
                label = 1
                val result = repo.setLimit(v, this)
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> it.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(it: Any?, completion: Continuation<*>): Continuation<Unit> {
        val repo = repo
        val check = check
        // create copies repo and check into a new instance, so each invocation starts at label 0.
        return SetPercentCoroutine(repo, check, completion as Continuation<Any?>)
    }

    override fun invoke(scope: G5.C_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetPercentCoroutine).invokeSuspend(Result.success(Unit))
    }
}
