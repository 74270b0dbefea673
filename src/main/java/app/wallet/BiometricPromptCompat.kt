/*
 * Shows a biometric prompt from a MainActivity and routes the outcome through a
 * BiometricAuthCallback to the caller's lambdas. authenticate first stores an executor and the
 * callback on a view model from the activity's ViewModelStore. It then checks the title and
 * negative-button text, and finally finds or adds the fragment tagged
 * "androidx.biometric.BiometricFragment" and hands it the prompt value built from title, subtitle
 * and negative text. A missing fragment manager or one that has already saved state only produces
 * a log entry and no prompt.
 */
package app.wallet

import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.sydario.wallet.MainActivity
import com.sydario.wallet.R
import java.util.concurrent.Executor

/**
 * Shows the biometric prompt on the given activity and reports the outcome
 * to [onSuccess] or [onError].
 */
object BiometricPromptCompat {
    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        // On API 28 and above the executor comes from i1.a_2.d; older versions wrap a Handler on
        // the activity's main looper.
        val executor: Executor = if (sdkInt >= 28) {
            i1.a_2.d(activity)
        } else {
            o1.e_2(Handler(activity.mainLooper), 0)
        }
        val callback = BiometricAuthCallback(onSuccess, onError)

        // Get or create the biometric view model scoped to the activity
        val factory = (activity as MainActivity).defaultViewModelProviderFactory
        // The cast to MainActivity above throws ClassCastException for any other FragmentActivity.
        val ctx = activity.defaultViewModelCreationExtras
        val vmProvider = B4.P_2(activity.viewModelStore, factory, ctx)
        val vmClass = p.u_2::class
        val vmName = vmClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key joins the ViewModelProvider default-key prefix with the class's qualified name,
        // so every call on one activity asks the store for the same key.
        val vm = vmProvider.z("androidx.lifecycle.ViewModelProvider.DefaultKey:$vmName", vmClass) as p.u_2
        vm.b = executor
        vm.c = callback

        val negativeText = activity.getString(R.string.biometric_negative_button)
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        val deviceCredentialAllowed = m0.f.q(15)
        // Exactly one of a non-empty negativeText and deviceCredentialAllowed must hold; both or
        // neither throw IllegalArgumentException.
        if (TextUtils.isEmpty(negativeText) && !deviceCredentialAllowed) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        if (!TextUtils.isEmpty(negativeText) && deviceCredentialAllowed) {
            throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
        }
        val b = B4.P_2(title, subtitle, negativeText, 27)

        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else if (fragmentManager.isStateSaved) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
        } else {
            // Reuse the attached biometric fragment or add a new one
            var fragment = fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as p.n_2?
            if (fragment == null) {
                fragment = p.n_2()
                val transaction = I1.a_2(fragmentManager)
                transaction.e(0, fragment, "androidx.biometric.BiometricFragment")
                transaction.d(true)
                // executePendingTransactions runs the add now rather than later, so the new
                // fragment is attached before it is used below.
                fragmentManager.executePendingTransactions()
            }
            val clientActivity = fragment.i()
            if (clientActivity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            } else {
                val fragmentVm = fragment.Y
                fragmentVm.d = b
                if (sdkInt < 30) {
                    fragmentVm.e = m0.j.o()
                } else {
                    fragmentVm.e = null
                }
                if (fragment.L()) {
                    fragment.Y.i = fragment.n(2131689562)
                } else {
                    fragment.Y.i = null
                }
                // If L() holds and the check on clientActivity is non-zero, flag l is set and N()
                // runs; otherwise, if n_3 is set, m_2 is posted after 600 ms; otherwise S() runs.
                if (fragment.L() && B4.P_2.n(clientActivity).e(255) != 0) {
                    fragment.Y.l = true
                    fragment.N()
                } else if (fragment.Y.n_3) {
                    fragment.X.postDelayed(p.m_2(fragment), 600L)
                } else {
                    fragment.S()
                }
            }
        }
    }
}
