package app.fragment

class EmptyStateHandler(
    private val host: SearchResultsFragment,
) : (String?) -> Unit {
    /**
     * The query is ignored. Every call closes the loading dialog and shows the host's configured
     * empty-state icon and texts.
     */
    override fun invoke(query: String?) {
        with(host) {
            loadingDialog?.dismiss()
            val emptyConfig = emptyState
            showEmptyState(
                emptyConfig.iconResId,
                emptyConfig.titleResId,
                emptyConfig.descriptionResId,
            )
        }

    }
}
