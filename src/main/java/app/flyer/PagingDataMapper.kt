/*
 * Maps paging data through an identity transform, so each category passes through unchanged.
 */
package app.flyer

import androidx.paging.PagingData
import androidx.paging.map
import app.model.Categories

object PagingDataMapper : (PagingData<Categories>) -> PagingData<Categories> {
    override fun invoke(pagingData: PagingData<Categories>): PagingData<Categories> {
        return pagingData.map { it }
    }
}
