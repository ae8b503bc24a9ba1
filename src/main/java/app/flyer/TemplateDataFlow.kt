/*
 * Loads one template's data by id, category and locale through the view model's API service,
 * emitting loading and then the response as success.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource

class TemplateDataFlow(
    private val viewModel: TemplateViewModel,
    private val id: String,
    private val category: String,
    private val locale: String
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource.loading())
        try {
            val response = viewModel.mainRepository.apiHelper.apiService.getTemplateData(id, category, locale)
            liveDataScope.emit(Resource.success(response))
        } catch (exception: Exception) {
            // A null exception message falls back to fixed error text.
            liveDataScope.emit(Resource.error(exception.message ?: "Error Occurred!"))
        }
    }
}
