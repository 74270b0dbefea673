// Stand-in for l4.n_2, the minified name of kotlin's Function2 (two-argument lambdas).
package l4

interface n_2 : Function2<Any?, Any?, Any?>
