package common

import androidx.compose.runtime.Composable

/** The root navigation host. */
@Composable
fun RootContent() {
}

/** Drawn over the root content: the root warning. */
@Composable
fun RootOverlay(modifier: Any?) {
}
