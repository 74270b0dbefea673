// Stand-in for l4.a_2, the minified name of kotlin's Function0 (lambdas without arguments).
package l4

typealias a_2 = Function0<Any?>
