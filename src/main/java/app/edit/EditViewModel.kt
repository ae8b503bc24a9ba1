/*
 * Exposes sticker and shape data to the UI as LiveData. The two one-shot fetches run inside
 * liveData builders and hand the loading, success or error sequence to continuation objects that
 * reach back into this ViewModel's repository. Shape paging wraps a Pager over a fixed list, maps
 * it through an identity mapper and caches it in viewModelScope so observers share the loaded
 * pages.
 */
package app.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.model.Resource
import app.model.Sticker
import app.model.StickerList
import app.paging.StickerShapeListPagingSource
import app.templates.TemplatesRepository
import androidx.paging.map
import androidx.lifecycle.liveData

class EditViewModel constructor(val mainRepository: TemplatesRepository): ViewModel() {
    /**
     * Each call builds a new LiveData whose fetch starts once it has an active observer; sha is
     * passed as the query and packageName as the category.
     */
    fun getStickerList(sha: String, packageName: String): LiveData<Resource<StickerList?>> =
        liveData { StickerFetchContinuation(this@EditViewModel, sha, packageName)(this) }

    fun getShapeData(page: Int, pageSize: Int): LiveData<Resource<StickerList?>> =
        liveData { ShapeFetchContinuation(this@EditViewModel, page, pageSize)(this) }

    fun getShapePagingData(category_id: List<Sticker>): LiveData<PagingData<Sticker>> {
        // Page size is 1 with no placeholders, and each new source gets the same supplied list.
        val shapes = Pager(
            config = PagingConfig(1, enablePlaceholders = false),
            pagingSourceFactory = {
                StickerShapeListPagingSource(category_id)
            }
        ).liveData
        // The mapper is untyped, so the result is cast back to the paging type
        val mappedShapes = Transformations.map(shapes, ShapeListPagingMapper::invoke) as LiveData<PagingData<Sticker>>
        return mappedShapes.cachedIn(viewModelScope)
    }

    /**
     * Takes and returns Any so it fits Transformations.map, and a non-PagingData argument throws
     * ClassCastException.
     */
    object ShapeListPagingMapper : (Any) -> Any {
        override fun invoke(pagingData: Any): Any {
            // Items pass through unchanged
            return (pagingData as PagingData<Sticker>)
                .map { cryptoListItem ->
                    cryptoListItem
                }

        }
    }
}
