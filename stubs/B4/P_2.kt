// Stand-in for B4.P_2, a class into which R8 merged three library classes: lifecycle's
// ViewModelProvider (z = get(key, class)), androidx.biometric's PromptInfo (title, subtitle,
// negative button text) and its BiometricManager (n(context) = from(context), e = canAuthenticate,
// answered by the device stand-in stubs.biometric.BiometricStandIn).
package B4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import stubs.biometric.BiometricStandIn

class P_2 {
    private var provider: ViewModelProvider? = null
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var negativeText: CharSequence? = null

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        provider = ViewModelProvider.create(store, factory, extras)
    }

    constructor(title: CharSequence?, subtitle: CharSequence?, negativeText: CharSequence?, flags: Int) {
        this.title = title
        this.subtitle = subtitle
        this.negativeText = negativeText
    }

    private constructor()

    @Suppress("UNCHECKED_CAST")
    fun z(key: String, modelClass: KClass<*>): ViewModel =
        provider!!.get(key, modelClass as KClass<ViewModel>)

    /** BiometricManager.canAuthenticate(authenticators): 0 when the user can authenticate. */
    fun e(authenticators: Int): Int = BiometricStandIn.canAuthenticate

    companion object {
        /** BiometricManager.from(context). */
        @JvmStatic
        fun n(context: Context): P_2 = P_2()
    }
}
