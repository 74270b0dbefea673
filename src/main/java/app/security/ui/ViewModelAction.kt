package app.security.ui

/** Click handlers on a view model, chosen by [kind]: 1 acknowledges the root warning. */
class ViewModelAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (target as SecurityViewModel).acknowledgeRootWarning()
        }
    }
}
