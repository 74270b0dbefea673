package app.di

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import common.RootContent
import common.RootOverlay

/**
 * Each lambda is created once and reused on every reference.
 */
object ContentLambda {
    /** Full-size box with the root content and the overlay drawn on top of it. */
    val boxContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            RootContent()
            // Declared after RootContent, so the Box draws it on top.
            RootOverlay(null)
        }
    }

    /** Full-size surface hosting the composable content. */
    val surfaceContent: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), content = ComposableContent.main)
    }
}
