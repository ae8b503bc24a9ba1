/*
 * Fetches templates for a key and package name through the view model's repository and emits to a
 * LiveData scope: a loading state first, then success carrying the response, or an error.
 */
package app.splash

import androidx.lifecycle.LiveDataScope
import app.model.Resource

class GetAdsCoroutine(
    private val viewModel: SplashViewModel,
    private val key: String,
    private val packageName: String
) {
    suspend operator fun invoke(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource.loading())
        try {
            val templatesResponse =
                viewModel.mainRepository.apiHelper.apiService.loadTemplates(
                    key,
                    packageName
                )
            emitter.emit(Resource.success(data = templatesResponse))
        } catch (exception: Exception) {
            // A null exception message falls back to a fixed text, and the error carries no data.
            emitter.emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
