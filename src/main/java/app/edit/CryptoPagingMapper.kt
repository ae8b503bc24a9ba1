/*
 * Fits anywhere a PagingData transform function is expected, and yields a new PagingData that
 * emits the same StickerCategory items.
 */
package app.edit

import androidx.paging.PagingData
import androidx.paging.map
import app.model.StickerCategory

object CryptoPagingMapper : (PagingData<StickerCategory>) -> PagingData<StickerCategory> {
    override fun invoke(pagingData: PagingData<StickerCategory>): PagingData<StickerCategory> {
        // Items pass through unchanged
        return pagingData.map { it }
    }
}
