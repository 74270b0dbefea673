package app.trench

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
