/*
 * Flags a tab tap on the mediator before the dispatcher selects the tab.
 */
package app.tabsync

/**
 * The mediator's part in a tab tap: the selection that follows scrolls the list to the tab's item.
 */
class MediatorTabClickListener(private val mediator: TabSyncMediator) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The scroll itself happens in the mediator's tab listener.
        mediator.scrollingFromTab = true
    }
}
