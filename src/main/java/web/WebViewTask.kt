package web

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.token.detail.RenderEngine

/**
 * Posted to the chart's WebView once it is made (kind 1): loads the chart page of [mint] for the
 * engine that [engine] holds.
 */
class WebViewTask(
    private val view: WebView,
    private val engine: MutableState<Any?>,
    private val mint: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        view.loadUrl((engine.value as RenderEngine).url(mint))
    }
}
