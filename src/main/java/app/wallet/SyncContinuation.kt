/*
 * Keeps the state of MarketRepository.o between suspensions: label, the resumed result and the
 * fields o saves across them.
 */
package app.wallet

/**
 * Continuation holding the suspended state of [MarketRepository.o].
 */
class SyncContinuation(
    private val owner: MarketRepository,
    completion: c4.c_2?
) : c4.c_2(completion) {
    var label: Int = 0
    var result: Any? = null
    var sourceRepo: MarketRepository? = null
    var items: List<*>? = null
    var itemsRef: kotlin.jvm.internal.v_2? = null
    var index: Int = 0

    override fun invokeSuspend(resultValue: Any?): Any? {
        this.result = resultValue
        // The top bit is set and the lower bits are kept, then o is re-entered with this same
        // object.
        this.label = this.label or Int.MIN_VALUE
        return owner.o(this)
    }
}
