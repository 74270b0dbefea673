package app.wallet.ui2

import model.LockRepository
import model.UpdateSettingTask

/**
 * Runs [UpdateSettingTask] with [forceSync] on the repository's coroutine context.
 */
class PinSyncCoroutine2(
    val session: LockRepository,
    val forceSync: Boolean,
    completion: a4.c_2?
) : c4.j(2, completion), l4.n_2 {
    /**
     * 0 before the task starts, 1 after it has been handed to the work context. Any other value on
     * resume throws.
     */
    var label: Int = 0

    /**
     * Each launch gets a fresh instance so label starts at 0.
     */
    override fun create(value: Any?, completion: a4.c_2): a4.c_2 {
        return PinSyncCoroutine2(session, forceSync, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as G5.C_2, completion as a4.c_2) as PinSyncCoroutine2).invokeSuspend(W3.B_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = b4.a_2.COROUTINE_SUSPENDED
        val unit = W3.B_2.a
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            O.e_2.p0(result)
        } else {
            O.e_2.p0(result)
            label = 1
            val task = UpdateSettingTask(forceSync, null)
            // Runs the task on the repository's work context. If it suspends, the marker is
            // returned and this method runs again later with label 1.
            val outcome = a.a_2.S(session.workContext, task, this)
            // This reduces to outcome == coroutineSuspended. Any other outcome finishes with unit.
            if ((if (outcome != coroutineSuspended) unit else outcome) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return unit
    }
}
