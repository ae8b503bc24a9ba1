/*
 * Gives Paging a fresh StickerListPagingSource over the same fixed category list on every
 * invocation, since a used source cannot be reused.
 */
package app.edit

import androidx.paging.PagingSource
import app.model.StickerCategory
import app.paging.StickerListPagingSource

class CryptoListSourceFactory(private val items: List<StickerCategory>) : () -> PagingSource<Int, StickerCategory> {
    override fun invoke(): PagingSource<Int, StickerCategory> {
        return StickerListPagingSource(items)
    }
}
