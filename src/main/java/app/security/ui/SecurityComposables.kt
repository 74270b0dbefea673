package app.security.ui

import c0.b_2

/** The security screens' shared composable lambdas, created once. */
object SecurityComposables {
    /** The root warning's confirm button label. */
    val confirmLabel = b_2(false, -1152411845, RootWarningButtonContent)
}
