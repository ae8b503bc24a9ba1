/*
 * Turns page-and-query requests into network lookups and exposes the latest response's feed and
 * error streams. postPage pushes a request into searchRequest, and the map step starts a getGoogle
 * call whose callback fills a fresh response model. The two switchMaps then point observers at
 * that model's LiveData.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.model.ApiRequestModel
import app.model.ApiResponseModel
import app.templates.TemplatesCallbackAdapter
import app.templates.TemplatesRepository

class SearchViewModel(
    private val mRepository: TemplatesRepository,
) : ViewModel() {

    private val searchRequest = MutableLiveData<ApiRequestModel>()

    /**
     * Each request gets a new ApiResponseModel, so observers switch to the new query's streams
     * instead of the earlier one's.
     */
    private val resultFromGoogleLiveData: LiveData<ApiResponseModel> = Transformations
        .map(searchRequest) { params ->
            val apiResponseModel = ApiResponseModel()
            mRepository.requestsProcessor.getGoogle(
                TemplatesCallbackAdapter(apiResponseModel),
                params.mSearchQuery,
                params.mPage
            )
            apiResponseModel
        }

    val images = Transformations.switchMap(resultFromGoogleLiveData) { input ->
        input.feed
    }
    val titles = Transformations.switchMap(resultFromGoogleLiveData) { input ->
        input.networkErrors
    }

    fun postPage(page: Int, searchQuery: String) {
        searchRequest.postValue(ApiRequestModel(page, searchQuery))
    }
}
