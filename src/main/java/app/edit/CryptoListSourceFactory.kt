package app.edit

import app.functional.Callback0
import app.model.StickerCategory
import app.paging.StickerListPagingSource

class CryptoListSourceFactory(private val items: List<StickerCategory>) : Callback0 {
    /**
     * Builds a new source on each call, because Paging cannot reuse an invalidated source.
     */
    override fun invoke(): Any {
        return StickerListPagingSource(items)
    }
}
