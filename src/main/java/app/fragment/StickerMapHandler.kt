package app.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerMapHandler(private val editor: BrochureEditorFragment) :
    (Any?) -> Any {
    override fun invoke(stickerObject: Any?): Any {
        // Expects a HashMap<Long, Any>. Anything else throws ClassCastException.
        val mdata = stickerObject as HashMap<Long, Any>
        // Ascending sort, so UndoDataLoader receives items in order sequence, e.g. keys 3, 1, 2
        // become 1, 2, 3.
        val orderList = ArrayList<Long>(mdata.keys).apply { sort() }

        val mInitialList = ArrayList<Any>()
        editor.lifecycleScope.launch(
            Dispatchers.IO,
            block = UndoDataLoader(editor, orderList, mInitialList, mdata)
        )

        // Returns at once. Loading continues in the background coroutine.
        return Unit
    }
}
