package app.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerMapHandler(private val editor: BrochureEditorFragment) :
    (Any?) -> Unit {
    override fun invoke(stickerObject: Any?) {
        // Expects a HashMap<Int, Any>. Anything else throws ClassCastException.
        val mdata = stickerObject as HashMap<Int, Any>
        // Ascending sort, so UndoDataLoader receives items in order sequence, e.g. keys 3, 1, 2
        // become 1, 2, 3.
        val orderList = ArrayList<Int>(mdata.keys).apply { sort() }

        val mInitialList = ArrayList<Any>()
        editor.lifecycleScope.launch(Dispatchers.IO) {
            UndoDataLoader(editor, orderList, mInitialList, mdata).load()
        }
        // Returns at once. Loading continues in the background coroutine.
    }
}
