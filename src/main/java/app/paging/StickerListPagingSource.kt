/*
 * Serves an in-memory list of sticker categories to the Paging library in pages of ten, keyed from
 * 1. load turns the page key into a start and end index, loadData copies that slice of the list,
 * and the result becomes a forward-only page. A non-empty page gives the next key; an empty page
 * gives a null next key, so no further pages are requested.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.StickerCategory
import kotlinx.coroutines.delay
import java.io.IOException

class StickerListPagingSource(private val service: List<StickerCategory>) :
    PagingSource<Int, StickerCategory>() {



    suspend fun  loadData(services: List<StickerCategory>, start:Int, end:Int): ArrayList<StickerCategory> {
        val data: ArrayList<StickerCategory> = ArrayList()
        for (index in start until end) {
            if (index < services.size)
                data.add(services[index])
        }
        if(start!=0)
        delay(3000)// pause before returning any page after the first
        return data

    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StickerCategory > {
        return try {
            val pageNumber = params.key?:1
            val pageSize = 10

            // Page 3 covers indices 20 until 30. Indices past the end of the list are skipped, so
            // the last page may be short.
            val response = loadData(service,pageSize*pageNumber-pageSize,pageSize*pageNumber)
            var nextPageNumber = if (response.isEmpty()) {
                null // No more data, reached end of list.
            } else {
                pageNumber + 1
            }

            LoadResult.Page(response, null, nextPageNumber)
        } catch (e:IOException){
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, StickerCategory>): Int? {
        return null
    }

   
}
