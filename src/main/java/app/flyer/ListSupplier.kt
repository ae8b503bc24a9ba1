/*
 * A factory that gives each call a new CryptoListPagingSource over the same category list.
 */
package app.flyer

import app.model.Categories
import app.paging.CryptoListPagingSource

class ListSupplier(private val items: List<Categories>) : () -> CryptoListPagingSource {
    override fun invoke(): CryptoListPagingSource {
        return CryptoListPagingSource(items)
    }
}
