// Stand-in for runtime.ReadableState, a made-up name of Compose's MutableState.
package runtime

typealias ReadableState = androidx.compose.runtime.MutableState<Any?>
