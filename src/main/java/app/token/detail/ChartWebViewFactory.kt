package app.token.detail

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import web.WebViewTask

/**
 * Makes the chart's WebView (kind 1 of the token screen's handlers, moved out of
 * TokenScreenLambda): [state] holds the view, [secondaryState] whether the page loads,
 * [tertiaryState] the RenderEngine and [extra] whether it failed; [param] is the token's mint.
 */
class ChartWebViewFactory(
    private val state: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any?>,
    private val extra: MutableState<Any?>,
    private val param: String,
) : (Context) -> WebView {
    override fun invoke(value: Context): WebView {
        val ctx = value
        val wv = WebView(ctx)
        // The view is put into state before it is configured, so holders of state see this
        // same instance.
        state.value = wv
        // -1 is MATCH_PARENT, for both width and height.
        wv.layoutParams = ViewGroup.LayoutParams(-1, -1)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true
        // 1 is MIXED_CONTENT_NEVER_ALLOW.
        wv.settings.mixedContentMode = 1
        wv.settings.mediaPlaybackRequiresUserGesture = false
        wv.settings.setSupportMultipleWindows(false)
        wv.settings.setSupportZoom(true)
        wv.settings.builtInZoomControls = true
        wv.settings.displayZoomControls = false
        wv.setBackgroundColor(Color.parseColor("#050505"))
        wv.isVerticalScrollBarEnabled = false
        wv.isHorizontalScrollBarEnabled = false
        wv.webChromeClient = WebChromeClient()
        val tertiary = tertiaryState as MutableState<Any?>
        wv.webViewClient = WebPageViewClient(
            secondaryState,
            tertiary,
            extra as MutableState<Any?>
        )
        // Posting queues the task on the view's message queue, so it runs after this
        // factory has returned the view.
        wv.post(WebViewTask(wv, tertiary, param, 1))
        return wv
    }
}
