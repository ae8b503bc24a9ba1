/*
 * Searches templates by key and locale through the view model's API service, emitting loading
 * first, then the response as success.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource

class SearchTemplatesFlow(
    private val viewModel: TemplateViewModel,
    private val searchKey: String,
    private val locale: String
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource.loading())
        try {
            val response = viewModel.mainRepository.apiHelper.apiService.searchTemplates(searchKey, locale)
            liveDataScope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // An exception without a message still yields an error, with a fixed fallback text.
            liveDataScope.emit(Resource.error(exception.message ?: "Error Occurred!"))
        }
    }
}
