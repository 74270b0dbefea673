package app.trench

import androidx.compose.runtime.State

// Kind 0 of WalletNavigationLambda, which the rest of that class keeps out of the build: the
// filter sheet's edit. first is the view model, second the selected category's state.
class SetPageFilter(
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(
        p0: Any?
    ): Any? {
        val filter = p0 as TrenchFilter
        // The filter goes to the tab whose ordinal matches the selected category. An
        // ordinal above 2 throws NoWhenBranchMatchedException.
        val ordinal = ((second as State<*>).value as PairCategory).ordinal
        val viewModel = first as TrenchViewModel
        when (ordinal) {
            0 -> viewModel.emptyFilter.value = filter
            1 -> viewModel.bondingFilter.value = filter
            2 -> viewModel.dayFilter.value = filter
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}

// Kind 1 of app.iter.DispatchThunk, which the rest of that class keeps out of the build: the
// filter sheet's reset, to the defaults that the view model starts with.
class ResetPageFilter(val input: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val arg: Any? = input
        val filter: Any
        val trench = arg as app.trench.TrenchViewModel
        // Each category writes its filter to its own state flow, so switching category
        // leaves the other categories' filters as they were.
        when (trench.category.value) {
            app.trench.PairCategory.NEW -> {
                filter = app.trench.TrenchFilter()
                trench.emptyFilter.value = filter
            }
            app.trench.PairCategory.MIDDLE -> {
                filter = app.trench.TrenchFilter(
                    maxAgeSec = 86400.0, minBondingPct = 10.0
                )
                trench.bondingFilter.value = filter
            }
            app.trench.PairCategory.OLD -> {
                filter = app.trench.TrenchFilter(
                    maxAgeSec = 86400.0
                )
                trench.dayFilter.value = filter
            }
        }
        return unit
    }
}
