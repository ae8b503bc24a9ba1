/*
 * Exposes template data as LiveData backed by the repository's API service. fetchUser launches
 * FetchUsersJob in viewModelScope, and getTemplatesPosters returns the shared templates field
 * whatever its arguments. The other getters each wrap a flow class in a fresh liveData block, so
 * every call makes its own request.
 */
package app.flyer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import app.model.ApiMain
import app.model.LocalData
import app.model.Poster
import app.model.Resource
import app.paging.PosterListMorePagingSource
import app.templates.TemplatesRepository
import kotlinx.coroutines.launch

/**
 * Public so the flow classes can reach the API service through it.
 */
class TemplateViewModel(val mainRepository: TemplatesRepository) : ViewModel() {
    val templates = MutableLiveData<Resource<List<ApiMain>>>()

    /** Loads the home menu and the first page of template categories into templates. */
    fun fetchUser(key: String, packageName: String) {
        viewModelScope.launch { FetchUsersJob(this@TemplateViewModel, key, packageName)() }
    }

    /** The home's categories, as fetchUser loads them. */
    fun getTemplatesPosters(key: String, packageName: String): LiveData<Resource<List<ApiMain>>> = templates

    /**
     * The packageName argument is passed to SearchTermsFlow as its search key.
     */
    fun searchTermsFlow(packageName: String): LiveData<Resource<Any>> =
        liveData { SearchTermsFlow(this@TemplateViewModel, packageName)(this) }

    fun fetchSearchTemplates(query: String, packageName: String): LiveData<Resource<Any>> =
        liveData { SearchTemplatesFlow(this@TemplateViewModel, query, packageName)(this) }

    /**
     * packageName goes to TemplateFlow as the locale.
     */
    fun getTemplates(key: String, packageName: String, id: String): LiveData<Resource<Any>> =
        liveData { TemplateFlow(this@TemplateViewModel, id, packageName)(this) }

    fun localSaveTemplate(): LiveData<Resource<LocalData>> =
        liveData { GetLocalSaveTemplateFlow(this@TemplateViewModel)(this) }
    /**
     * The factory builds a new PagingSource over the same list on each refresh; pages hold one
     * item, without placeholders.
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
