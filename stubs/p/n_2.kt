// Stand-in for p.n_2, androidx.biometric's minified BiometricFragment. The device has no biometric
// sensor here: showing the prompt asks stubs.biometric.BiometricStandIn whether the user
// authenticated, and reports that to the view model's callback on its executor.
package p

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import stubs.biometric.BiometricStandIn

class n_2 : Fragment() {
    /** The activity's biometric view model, as BiometricPromptCompat filled it. */
    val Y: u_2 get() = ViewModelProvider(requireActivity()).get(u_2::class)

    @JvmField val X = Handler(Looper.getMainLooper())

    fun i() = activity

    /** Whether the fragment draws the device-credential button itself: never on this device. */
    fun L(): Boolean = false

    fun n(resId: Int): String = getString(resId)

    /** Falls back to the device credential: the stand-in shows the same prompt. */
    fun N() = S()

    /** Shows the prompt. */
    fun S() {
        val model = Y
        val executor = model.b ?: return
        val callback = model.c ?: return
        BiometricStandIn.prompts++
        val code = if (BiometricStandIn.canAuthenticate != 0) BiometricStandIn.canAuthenticate else BiometricStandIn.errorCode
        executor.execute {
            if (code == 0) callback.B(q_2(model.e, 2)) else callback.A(code, BiometricStandIn.errorMessage)
        }
    }
}
