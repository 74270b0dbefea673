// Stand-in for runtime.MutableValue, a made-up name of Compose's MutableState.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
