package app.di

import androidx.compose.runtime.Composable

/** The content of the root surface: the navigation host with the overlay on top. */
object ComposableContent {
    val main: @Composable () -> Unit get() = ContentLambda.boxContent
}
