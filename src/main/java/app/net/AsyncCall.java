/*
 * Runs one HTTP call on a worker thread and reports its result to a ResponseCallback. run renames
 * the thread after the redacted URL, enters the call's timeout and fetches the response. Whatever
 * the outcome, it tells the client's dispatcher that the call has finished, then restores the
 * thread name.
 */
package app.net;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.http.HttpResponse;
import app.http.ResponseCallback;
import app.platform.LogPlatform;

public final class AsyncCall implements Runnable {
    public volatile AtomicInteger callsPerHost;
    public final ResponseCallback callback;
    public final HttpCall call;

    public AsyncCall(HttpCall call, ResponseCallback callback) {
        this.call = call;
        this.callback = callback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(this.call.originalRequest.url.redact());
        HttpCall call = this.call;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(threadName);
        try {
            call.timeout.enter();
            boolean signalledCallback = false;
            try {
                HttpResponse response = call.fetchResponse();
                signalledCallback = true;
                this.callback.onResponse(call, response);
            } catch (IOException e) {
                // A failure after the response was delivered comes from the callback itself
                if (signalledCallback) {
                    LogPlatform.log("Callback failure for " + HttpCall.describe(call), 4, e);
                } else {
                    this.callback.onFailure(call, e);
                }
            } catch (Throwable throwable) {
                // An unchecked error cancels the call and reaches the callback as an IOException
                // only if no response was delivered. It is then rethrown, so the thread still sees
                // the original error.
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + throwable);
                    O.c_2.k(canceledException, throwable);
                    this.callback.onFailure(call, canceledException);
                }
                throw throwable;
            } finally {
                // Runs on success, on failure and on rethrow alike, so the dispatcher always
                // learns that this call ended.
                call.client.dispatcher.finished(this);
            }
        } finally {
            currentThread.setName(name);
        }
    }
}
