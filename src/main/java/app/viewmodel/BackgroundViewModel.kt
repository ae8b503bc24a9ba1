/*
 * Fetches the background catalogue as LiveData of Resource and wraps in-memory lists in Pagers.
 * Their paging data is cached in viewModelScope, so an observer that arrives after a configuration
 * change gets the pages already loaded.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.model.BackgroundImage
import app.model.DataResponse
import app.model.Resource
import app.model.ThumbBg
import app.paging.BackgroundListMorePagingSource
import app.paging.BackgroundListPagingSource
import app.templates.TemplatesRepository

/**
 * The background library: its categories from the content server, paged in memory, and each
 * category's images.
 */
class BackgroundViewModel(val mainRepository: TemplatesRepository) : ViewModel() {

    fun getBackgrounds(key: String, packageName: String): LiveData<Resource<DataResponse>> = liveData {
        emit(Resource.loading())
        // Any exception becomes an error Resource, so observers get a value rather than a throw.
        try {
            emit(Resource.success(mainRepository.apiHelper.apiService.getBackgrounds(key, packageName)))
        } catch (exception: Exception) {
            emit(Resource.error(exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Asks for pages of one item without placeholders, so the adapter gets no null rows. Each time
     * the Pager needs a source, the factory makes a new one over the same list.
     */
    fun getPagedBackgrounds(items: List<ThumbBg>): LiveData<PagingData<ThumbBg>> = Pager(
        config = PagingConfig(pageSize = 1, enablePlaceholders = false),
        pagingSourceFactory = { BackgroundListPagingSource(items) }
    ).liveData.cachedIn(viewModelScope)

    /**
     * The same set-up as the category pager, over one category's images.
     */
    fun getBgImagePagingData(bgImageUrlListItems: List<BackgroundImage>): LiveData<PagingData<BackgroundImage>> = Pager(
        config = PagingConfig(pageSize = 1, enablePlaceholders = false),
        pagingSourceFactory = { BackgroundListMorePagingSource(bgImageUrlListItems) }
    ).liveData.cachedIn(viewModelScope)
}
