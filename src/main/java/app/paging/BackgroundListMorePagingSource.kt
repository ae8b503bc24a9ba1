/*
 * Serves an in-memory list of BackgroundImage in pages of ten, keyed by a 1-based page number.
 * load turns the key into an index range, loadData copies that slice, and an empty slice ends
 * paging by returning no next key.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.delay
import app.model.BackgroundImage
import java.io.IOException

class BackgroundListMorePagingSource(
    private val service: List<BackgroundImage>
) : PagingSource<Int, BackgroundImage>() {



    /**
     * Indices at or past the list end are skipped, so the last page may hold fewer than ten items.
     */
    suspend fun loadData(list: List<BackgroundImage>, from: Int, to: Int): ArrayList<BackgroundImage> {
        val images = ArrayList<BackgroundImage>()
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

    override fun getRefreshKey(state: PagingState<Int, BackgroundImage>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BackgroundImage> {
        try {

            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val numberPosterOfPage = 10
            // Key 3 gives to 30 and from 20, so indices 20 through 29.
            val to = nextPage * numberPosterOfPage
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
