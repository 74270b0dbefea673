// Stand-in for l4.k_2, the minified name of kotlin's Function1 (one-argument lambdas).
package l4

typealias k_2 = Function1<Any?, Any?>
