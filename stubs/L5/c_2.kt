// Stand-in for L5.c_2, the minified CoroutineScope implementation of kotlinx.coroutines.
package L5

typealias c_2 = kotlinx.coroutines.CoroutineScope
