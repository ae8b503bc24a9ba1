package app.flyer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import app.model.ApiMain
import app.model.Poster
import app.model.Resource
import app.paging.PosterListMorePagingSource
import app.templates.TemplatesRepository

class TemplateViewModel(val mainRepository: TemplatesRepository) : ViewModel() {
    val templates = MutableLiveData<Resource<List<ApiMain>>>()
    /**
     * Each call builds a new Pager, so callers should keep the returned LiveData. pageSize 1 loads
     * one poster per page. cachedIn keeps loaded pages across re-observation.
     */
    fun pagedTemplates(items: List<Poster>): LiveData<PagingData<Poster>> = Pager(
        config = PagingConfig(pageSize = 1, enablePlaceholders = false),
        pagingSourceFactory = { PosterListMorePagingSource(items) }
    ).liveData.map {
        it.map { item ->
            item
        }
    }.cachedIn(viewModelScope)
}
