/*
 * Emits the saved image files from the view model's folder listing into a LiveData scope: loading
 * first, then success with the list, or an error with the exception message.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource
import app.model.SaveData

class GetLocalSaveImageFileFlow(private val viewModel: SaveImageViewModel) {

    suspend operator fun invoke(flowCollector: LiveDataScope<Resource<ArrayList<SaveData>>>) {
        flowCollector.emit(Resource.loading())
        try {
            val listData = viewModel.listLocalImageFiles()
            flowCollector.emit(Resource.success(listData))
        } catch (e: Exception) {
            // If the exception has no message, a fixed fallback text is used instead.
            flowCollector.emit(Resource.error(e.message ?: "Error Occurred!"))
        }
    }

}
