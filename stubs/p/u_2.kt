// Stand-in for p.u_2, androidx.biometric's minified BiometricViewModel: what the prompt reports to
// (b executor, c callback) and what it shows (d prompt info).
package p

import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor

class u_2 : ViewModel() {
    @JvmField var b: Executor? = null
    @JvmField var c: m0.h_2? = null
    @JvmField var d: B4.P_2? = null
    @JvmField var e: Any? = null
    @JvmField var i: CharSequence? = null
    @JvmField var l: Boolean = false
    @JvmField var n_3: Boolean = false
}
