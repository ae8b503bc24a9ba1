package app.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reloads the design list on the main thread.
fun bottomMenuSheetJob(fragment: DesignListFragment): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        // This can be launched from any dispatcher, and the caller suspends until the refresh
        // finishes.
        fragment.refresh()
    }
}
