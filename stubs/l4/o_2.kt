// Stand-in for l4.o_2, the minified name of kotlin's Function3 (three-argument lambdas, such as
// composable content with a receiver: receiver, composer, changed flags).
package l4

typealias o_2 = Function3<Any?, Any?, Any?, Any?>
