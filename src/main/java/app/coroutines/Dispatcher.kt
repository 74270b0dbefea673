/*
 * Defines a base dispatcher that is its own ContinuationInterceptor context element. Subclasses
 * supply only dispatch. Yielding falls back to dispatch, and bounded parallelism wraps this
 * dispatcher in a LimitedDispatcher. Lookup and removal answer to the interceptor key and to
 * derived ContextKeys rooted at this element's key.
 */
package app.coroutines

import concurrency.LimitedDispatcher
import concurrency.Parallelism
import wallet.ui.DismissCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatch(context, block)

    /**
     * A dispatch is needed for every dispatcher except Unconfined.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Parallelism.validate checks the count before this dispatcher is wrapped, so the wrapper
     * never receives a count it rejects.
     */
    open fun limitedParallelism(parallelism: Int, name: String?): Dispatcher {
        Parallelism.validate(parallelism)
        return LimitedDispatcher(this, parallelism, name)
    }

    // A derived key resolves only when it is based on this element's key
    @Suppress("UNCHECKED_CAST")
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (key is ContextKey) (if (this.key === key || this.key === key.rootKey) key.resolver(this) as E? else null) else if (ContinuationInterceptor.Key == key) this as E else null

    /**
     * Removes this element for the interceptor key, or for a derived key rooted at this key whose
     * resolver gives a non-null result; any other key returns the context unchanged.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is ContextKey) if (!(key.let { rootKey -> this.key.let { it === rootKey || it === rootKey.rootKey } } && key.resolver(this) != null)) this else EmptyCoroutineContext else if (ContinuationInterceptor.Key == key) EmptyCoroutineContext else this

    override fun toString(): String = "${javaClass.simpleName}@${CoroutineLauncher.hexAddress(this)}"

    companion object {
        /**
         * Derived key rooted at ContinuationInterceptor.Key, so get and minusKey accept it on any
         * dispatcher.
         */
        val Key = ContextKey(ContinuationInterceptor.Key, DismissCallback(10))
    }
}
