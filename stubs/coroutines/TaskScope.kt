// Stand-in for coroutines.TaskScope, a made-up name of kotlinx's CoroutineScope.
package coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
