/*
 * Emits the repository's locally loaded templates into a LiveData scope: loading first, then
 * success with the LocalData, or an error with the exception message.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.LocalData
import app.model.Resource

class GetLocalSaveTemplateFlow(private val viewModel: TemplateViewModel) {

    suspend operator fun invoke(flowCollector: LiveDataScope<Resource<LocalData>>) {
        flowCollector.emit(Resource.loading())
        try {
            val templates = viewModel.mainRepository.loadTemplates()
            flowCollector.emit(Resource.success(templates))
        } catch (e: Exception) {
            // If the exception has no message, a fixed fallback text is used instead.
            flowCollector.emit(Resource.error(e.message ?: "Error Occurred!"))
        }
    }

}
