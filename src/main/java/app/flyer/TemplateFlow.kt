/*
 * Fetches one template by id and locale, emitting loading, then the API response as success or the
 * exception message as error.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource

class TemplateFlow(
    private val viewModel: TemplateViewModel,
    private val id: String,
    private val locale: String
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource.loading())
        try {
            // The third argument is passed as the constant string "0".
            val response = viewModel.mainRepository.apiHelper.apiService.getTemplate(id, locale, "0")
            liveDataScope.emit(Resource.success(response))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource.error(exception.message ?: "Error Occurred!"))
        }
    }
}
