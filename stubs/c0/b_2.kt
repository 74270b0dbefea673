// Stand-in for c0.b_2, the minified name of Compose's ComposableLambdaImpl: a composable lambda
// over a block, handing on to the runtime's own composable lambda. A block written against U.p_2
// gets the composer wrapped; a real composable lambda gets it as it is.
package c0

import U.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
open class b_2(tracked: Boolean, key: Int, block: Any) :
    Function2<Composer, Int, Any?>, Function3<Any?, Composer, Int, Any?>, Function4<Any?, Any?, Composer, Int, Any?> {

    // A block that is a composable lambda already (a ComposableSingletons' one) is taken as it is:
    // wrapped again, the runtime's checked cast of the inner one to its arity would fail.
    val lambda: ComposableLambda = block as? ComposableLambda ?: composableLambdaInstance(key, tracked, adapt(block))

    override fun invoke(c: Composer, changed: Int): Any? = lambda.invoke(c, changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, c, changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, c, changed)

    companion object {
        /** Whether the block takes the real Composer rather than a p_2. */
        private fun takesComposer(block: Any): Boolean = block is ComposableLambda || block is b_2 ||
            block.javaClass.methods.any { m -> m.name == "invoke" && Composer::class.java in m.parameterTypes }

        fun adapt(block: Any): Any = when {
            block is b_2 -> block.lambda
            takesComposer(block) -> block
            block is Function4<*, *, *, *, *> -> { p1: Any?, p2: Any?, c: Composer, ch: Int ->
                (block as Function4<Any?, Any?, Any?, Int, Any?>)(p1, p2, p_2.of(c), ch) }
            block is Function3<*, *, *, *> -> { p1: Any?, c: Composer, ch: Int ->
                (block as Function3<Any?, Any?, Int, Any?>)(p1, p_2.of(c), ch) }
            else -> { c: Composer, ch: Int -> (block as Function2<Any?, Int, Any?>)(p_2.of(c), ch) }
        }

        /** The content as a real composable lambda, for the library. */
        @JvmStatic
        fun content(block: Any): Function2<Composer, Int, Unit> = adapt(block) as Function2<Composer, Int, Unit>

        /** Scoped content (a Row's, a Column's…) as a real composable lambda, for the library. */
        @JvmStatic
        fun <S> content3(block: Any): Function3<S, Composer, Int, Unit> = unchecked(adapt(block))

        // A composable lambda implements Function2 as well, which Kotlin's checked cast to a
        // Function3 takes for its arity and rejects; the JVM's own cast accepts it.
        private fun <T> unchecked(value: Any): T = value as T
    }
}
