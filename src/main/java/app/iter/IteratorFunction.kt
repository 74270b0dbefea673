/*
 * Maps an IterableSource to its iterator; any other input fails the cast.
 */
package app.iter

object IteratorFunction : Function1<Any?, Iterator<*>> {
    override fun invoke(p1: Any?): Iterator<*> {
        val sequence = p1 as IterableSource
        return sequence.iterator()
    }
}
