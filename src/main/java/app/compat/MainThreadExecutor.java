/*
 * Runs tasks by posting them to a Handler; the mode picks how a failed post is handled. Mode 0 and
 * any mode without its own case check for a null task and throw RejectedExecutionException when
 * post returns false. Modes 1 and 2 drop that result.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    /**
     * Whatever the mode, this constructor creates a new Handler on the main looper.
     */
    public MainThreadExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                {
                    Objects.requireNonNull(runnable);
                    Handler handler = this.handler;
                    // Handler.post returns false when its looper is quitting, so the task would
                    // never run; throwing tells the caller.
                    if (!handler.post(runnable)) {
                        throw new RejectedExecutionException(handler + " is shutting down");
                    }
                    return;
                }
            case 1:
                {
                    // The post result is ignored, so a rejected task is lost without notice.
                    this.handler.post(runnable);
                    return;
                }
            case 2:
                {
                    this.handler.post(runnable);
                    return;
                }
            default:
                {
                    Objects.requireNonNull(runnable);
                    Handler handler = this.handler;
                    if (!handler.post(runnable)) {
                        throw new RejectedExecutionException(handler + " is shutting down");
                    }
                    return;
                }
        }
    }
}
