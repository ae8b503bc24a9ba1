/*
 * Exposes a fixed list of Categories to the Paging library in pages of ten, keyed by page number
 * from 1 with no previous pages. loadData copies the requested slice and delays every page after
 * the first, and paging stops once a slice is empty.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay
import app.model.Categories
import java.io.IOException

class CryptoListPagingSource(
    private val service: List<Categories>
) : PagingSource<Int, Categories>() {



    suspend fun loadData(list: List<Categories>, from: Int, to: Int): ArrayList<Categories> {
        val images = ArrayList<Categories>()
        // The range is half-open, so from 10 to 20 copies indices 10 to 19, skipping any past the
        // list end.
        for (i in from until to) {
            if (i < list.size) {
                images.add(list[i])
            }
        }

        // Delay for loading.
        if (from != 0) {
            delay(3_000)
        }
        return images

    }

    override fun getRefreshKey(state: PagingState<Int, Categories>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Categories> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val to = nextPage * 10
            val from = to - 10

            val pageItems = loadData(service, from, to)

            LoadResult.Page(
                data = pageItems,
                prevKey = null,
                nextKey = if (pageItems.isEmpty()) {
                    null
                } else {
                    nextPage + 1
                }
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        }
    }
}
