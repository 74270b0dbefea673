/*
 * Builds an iterator from its source according to kind: an IterableSource, an array, a thunk whose
 * iterator result is wrapped in ValueIterator, or otherwise a WindowIterator over a
 * DescriptorSource. Each iterator() call builds a new iterator.
 */
package app.iter

import app.core.WindowIterator
import app.serialization.DescriptorSource

class DispatchIterable : Iterable<Any?> {
    val kind: Int
    val source: Any?

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as IterableSource).iterator() as Iterator<Any?>
            1 -> (source as Array<Any?>).iterator()
            2 -> ValueIterator((source as Function0<*>).invoke() as Iterator<*>) as Iterator<Any?>
            else -> WindowIterator(source as DescriptorSource) as Iterator<Any?>
        }
    }
}
