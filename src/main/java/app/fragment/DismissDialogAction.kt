/*
 * Dismisses the loading dialog if there is one, then shows the fragment's stored empty state. The
 * path argument is ignored.
 */
package app.fragment

class DismissDialogAction(
    private val owner: SearchResultsFragment2
) : Function1<String, Unit> {
    override fun invoke(path: String) {
        owner.loadingDialog?.dismiss()
        val data = owner.emptyState
        owner.showEmptyState(
            data.iconResId,
            data.titleResId,
            data.descriptionResId
        )
    }
}
