package app.fragment

class EmptyStateHandler(
    private val host: SearchResultsFragment,
) : (String?) -> Unit {
    /**
     * The query is ignored. Every call shows the host's configured empty-state icon and texts.
     */
    override fun invoke(query: String?) {
        with(host) {
            val emptyConfig = emptyState
            showEmptyState(
                emptyConfig.iconResId,
                emptyConfig.titleResId,
                emptyConfig.descriptionResId,
            )
        }

    }
}
