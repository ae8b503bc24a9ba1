package app.edit

import androidx.paging.PagingData
import androidx.paging.map
import app.model.StickerCategory

object CryptoPagingMapper : (Any) -> Any {
    /**
     * Only the PagingData type is checked at runtime; the item type is erased.
     */
    override fun invoke(pagingData: Any): Any {
        // Items pass through unchanged
        return (pagingData as PagingData<StickerCategory>).map { it }
    }
}
