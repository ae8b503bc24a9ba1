/*
 * Emits saved images found through the view model's MediaStore query into a LiveData scope:
 * loading first, then success, or an error with the exception message.
 */
package app.flyer

import androidx.lifecycle.LiveDataScope
import app.model.Resource
import app.model.SaveData

class GetLocalSaveImageFlow(private val viewModel: SaveImageViewModel) {

    suspend operator fun invoke(flowCollector: LiveDataScope<Resource<ArrayList<SaveData>>>) {
        flowCollector.emit(Resource.loading())
        try {
            val listData = viewModel.queryMediaStoreImages()
            flowCollector.emit(Resource.success(listData))
        } catch (e: Exception) {
            // If the exception has no message, a fixed fallback text is used instead.
            flowCollector.emit(Resource.error(e.message ?: "Error Occurred!"))
        }
    }

}
