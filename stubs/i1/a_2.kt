// Stand-in for i1.a_2, a minified holder of androidx.core's ContextCompat: d(context) is getMainExecutor.
package i1

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic
    fun d(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
