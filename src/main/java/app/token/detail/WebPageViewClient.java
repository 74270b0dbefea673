/*
 * A WebView client that reports page state through three Compose mutable states. When a page
 * finishes it clears the loading flag and restyles the page. On a main-frame error it may switch
 * the render engine and raise the error flag. It only writes isLoading and hasError and never
 * reads them.
 */
package app.token.detail;

import app.web.ScriptRunnable;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageViewClient extends WebViewClient {
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState engineState;
    public final androidx.compose.runtime.MutableState hasError;

    public WebPageViewClient(androidx.compose.runtime.MutableState isLoading, androidx.compose.runtime.MutableState engineState, androidx.compose.runtime.MutableState hasError) {
        super();
        this.isLoading = isLoading;
        this.engineState = engineState;
        this.hasError = hasError;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Boolean loading = Boolean.FALSE;
        // Loading is cleared first, before any script, so the flag drops even when view is null.
        isLoading.setValue(loading);
        // Paints the page's branding bars with the app's dark background.
        if (view != null) {
            // A style element is appended on every finished page, and the null callback discards
            // the script's result.
            view.evaluateJavascript("(function(){var s=document.createElement('style');s.textContent='body,html{background:#050505!important;}[class*=\"powered\"],[class*=\"Powered\"],[class*=\"power-by\"],[class*=\"PowerBy\"],[class*=\"branding\"],[class*=\"brand-bar\"],div[style*=\"background-color: rgb(18, 22, 29)\"],div[style*=\"background-color: rgb(31, 34, 40)\"],div[style*=\"#12161d\"],div[style*=\"#1f2228\"]{background:#050505!important;background-color:#050505!important;border:none!important;}';document.head.appendChild(s);})()", null);
        }
        if (view != null) {
            // ScriptRunnable, built with 1 and the view, is posted to run 300 ms later on the
            // view's message queue.
            view.postDelayed(new ScriptRunnable(1, view), 300L);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors with a null request or for subresources are ignored, so only a failed top-level
        // page changes any state.
        if (request != null && request.isForMainFrame()) {
            androidx.compose.runtime.MutableState engine = this.engineState;
            // The ordinal of the current engine picks the next step: 0 leads to GECKO and 1 to no
            // fallback.
            int ordinal = ((RenderEngine) engine.getValue()).ordinal();
            // Switches to GECKO once; a failure there has no further fallback.
            RenderEngine fallback;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any ordinal other than 0 or 1 throws C2.u_2, so adding a RenderEngine
                    // constant needs a branch here.
                    throw new C2.u_2();
                }
                fallback = null;
            } else {
                fallback = RenderEngine.GECKO;
            }
            // hasError is raised only together with an engine switch; a failure with no fallback
            // leaves both states as they were.
            if (fallback != null) {
                Boolean errored = Boolean.TRUE;
                hasError.setValue(errored);
                engine.setValue(fallback);
            }
        }
    }
}
