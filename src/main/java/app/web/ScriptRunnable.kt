package app.web

import android.webkit.WebView

/**
 * The chart page's second script step (kind 1), run once its styles are in: a resize event, so
 * that the chart lays itself out again in the restyled page.
 */
class ScriptRunnable(private val kind: Int, private val view: WebView) : Runnable {
    override fun run() {
        view.evaluateJavascript("window.dispatchEvent(new Event('resize'))", null)
    }
}
