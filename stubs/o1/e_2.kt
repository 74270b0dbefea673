// Stand-in for o1.e_2, androidx.core's minified HandlerExecutor: runs each task on the handler's thread.
package o1

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class e_2(private val handler: Handler, kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
