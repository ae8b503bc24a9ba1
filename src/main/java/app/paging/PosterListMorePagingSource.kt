/*
 * Feeds a held list of Poster items to the Paging library ten per page, keyed by page number from
 * 1 and only moving forward. load maps a key to an index range, loadData copies it and pauses
 * before later pages, and an empty page closes the stream.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay
import app.model.Poster
import java.io.IOException

class PosterListMorePagingSource(
    private val service: List<Poster>
) : PagingSource<Int, Poster>() {



    suspend fun loadData(list: List<Poster>, from: Int, to: Int): ArrayList<Poster> {
        val images = ArrayList<Poster>()
        for (i in from until to) {
            if (i < list.size) {
                images.add(list[i])
            }
        }

        // Delay for loading.
        if (from != 0) {
            // Only the first page, where from is 0, loads without the three-second pause.
            delay(3_000)
        }
        return images

    }

    override fun getRefreshKey(state: PagingState<Int, Poster>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Poster> {
        try {

            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val numberPosterOfPage = 10
            val to = nextPage * numberPosterOfPage
            // Key 1 covers indices 0 to 9 and key 2 covers 10 to 19.
            val from = to - numberPosterOfPage

            val pageItems = loadData(service, from, to)

            return LoadResult.Page(
                data = pageItems,
                prevKey = null,
                nextKey = if (pageItems.isEmpty()) {
                    null
                } else {
                    nextPage + 1
                }
            )
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        }
    }
}
