/*
 * Pages an in-memory ThumbBg list ten items at a time for the Paging library, with page numbers as
 * keys starting at 1. Each load slices the list through loadData, which waits three seconds before
 * every page except the first.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay
import app.model.ThumbBg
import java.io.IOException

class BackgroundListPagingSource(
    private val service: List<ThumbBg>
) : PagingSource<Int, ThumbBg>() {



    suspend fun loadData(list: List<ThumbBg>, from: Int, to: Int): ArrayList<ThumbBg> {
        val images = ArrayList<ThumbBg>()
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

    /**
     * Returning null makes a refresh start from key 1, since load substitutes 1 for a missing key.
     */
    override fun getRefreshKey(state: PagingState<Int, ThumbBg>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ThumbBg> {
        return try {

            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val numberPosterOfPage = 10
            val to = nextPage * numberPosterOfPage
            val from = to - numberPosterOfPage

            val pageItems = loadData(service, from, to)

            LoadResult.Page(
                data = pageItems,
                prevKey = null,
                nextKey = if (pageItems.isEmpty()) {
                    // Only an empty slice stops paging, so a list of exactly 20 items needs a
                    // third, empty load to end.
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
