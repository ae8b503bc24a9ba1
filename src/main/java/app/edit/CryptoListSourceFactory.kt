package app.edit

import app.model.StickerCategory
import app.paging.StickerListPagingSource

class CryptoListSourceFactory(private val items: List<StickerCategory>) : () -> Any {
    /**
     * Builds a new source on each call, because Paging cannot reuse an invalidated source.
     */
    override fun invoke(): Any {
        return StickerListPagingSource(items)
    }
}
