/*
 * Takes a map of items keyed by order and sorts its keys ascending. It passes the keys, the map
 * and an empty result list to UndoDataLoader on a background coroutine.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerMapHandler(private val editor: BrochureEditorFragment) :
    (Any?) -> Unit {
    override fun invoke(stickerObject: Any?) {
        // Expects a HashMap<Int, Any>. Anything else throws ClassCastException.
        val itemsByOrder = stickerObject as HashMap<Int, Any>
        // For example, keys {3, 1, 2} become [1, 2, 3].
        val orderList = ArrayList<Int>(itemsByOrder.keys).apply { sort() }

        val results = ArrayList<Any>()
        editor.lifecycleScope.launch(Dispatchers.IO) {
            UndoDataLoader(editor, orderList, results, itemsByOrder).load()
        }
    }
}
