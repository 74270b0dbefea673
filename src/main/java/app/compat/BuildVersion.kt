package app.compat

import android.os.Build

/** Android version checks. SDK extension versions are queried once on first use; the results are not kept. */
object BuildVersion {
    init {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            SdkExtensionVersion.get(30)
        }
        if (sdk >= 30) {
            SdkExtensionVersion.get(31)
        }
        if (sdk >= 30) {
            SdkExtensionVersion.get(33)
        }
        if (sdk >= 30) {
            SdkExtensionVersion.get(1000000)
        }
    }

    @JvmStatic
    fun isAtLeastVanillaIceCream(): Boolean {
        // True on API 35 and later, or on an API 34 preview whose codename sorts at or after
        // VANILLAICECREAM; release builds report REL.
        return Build.VERSION.SDK_INT >= 35 ||
            (Build.VERSION.SDK_INT >= 34 &&
                Build.VERSION.CODENAME != "REL" &&
                Build.VERSION.CODENAME.uppercase() >= "VANILLAICECREAM")
    }
}
