/*
 * Pages an in-memory sticker list for the Paging library, twenty per page with keys from 1. load
 * maps the key to an index range and loadData copies that range. An empty result gives a null next
 * key, which stops further loads.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.Sticker
import kotlinx.coroutines.delay
import java.io.IOException

class StickerShapeListPagingSource(private val service: List<Sticker>) :
    PagingSource<Int, Sticker>() {



    suspend fun  loadData(services: List<Sticker>, start:Int, end:Int): ArrayList<Sticker> {
        val data: ArrayList<Sticker> = ArrayList()
        for (index in start until end) {
            if (index < services.size)
                data.add(services[index])
        }
        if(start!=0)
        delay(3000)// pause before returning any page after the first
        return data

    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Sticker> {
        return try {
            val pageNumber = params.key?:1
            val pageSize = 20

            // With 25 stickers, page 2 asks for indices 20 until 40 and returns five. Page 3 then
            // returns none, which ends the list.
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

    override fun getRefreshKey(state: PagingState<Int, Sticker>): Int? {
        return null
    }


}
