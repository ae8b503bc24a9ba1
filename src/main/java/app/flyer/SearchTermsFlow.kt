/*
 * Fetches search terms for one key through the view model's API service and emits loading, then
 * success with the response.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource

class SearchTermsFlow(private val viewModel: TemplateViewModel, private val searchKey: String) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource.loading())
        try {
            val response = viewModel.mainRepository.apiHelper.apiService.searchTerms(searchKey)
            liveDataScope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // Exceptions thrown by the call end the flow with an error value instead of
            // propagating.
            liveDataScope.emit(Resource.error(exception.message ?: "Error Occurred!"))
        }
    }
}
