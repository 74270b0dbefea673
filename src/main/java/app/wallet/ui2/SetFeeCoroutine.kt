@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui2

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Passes [check] to [TokenRepository.saveThreshold]. */
class SetFeeCoroutine(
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
                val repo = repo
                // check is passed unscaled, unlike SetPercentCoroutine, which multiplies by 100.
                val t = check
                // Set before the call so a resumption goes to branch 1, which rethrows a failure
                // from saveThreshold.
                label = 1
                val result = repo.saveThreshold(t, this)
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
        // A new instance per invocation keeps label at 0 for every start.
        return SetFeeCoroutine(repo, check, completion as Continuation<Any?>)
    }

    override fun invoke(scope: G5.C_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetFeeCoroutine).invokeSuspend(Result.success(Unit))
    }
}
