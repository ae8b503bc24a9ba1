/*
 * Emits loading, then the getShapes result for the given page and size as success; any thrown
 * Exception becomes an error with its message or a fixed fallback.
 */
package app.edit

import androidx.lifecycle.LiveDataScope
import app.model.Resource
import app.model.StickerList

class ShapeFetchContinuation(
    private val viewModel: EditViewModel,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(response: LiveDataScope<Resource<StickerList?>>) {
        response.emit(Resource.FACTORY.loading())
        try {
            response.emit(Resource.FACTORY.success(viewModel.mainRepository.apiHelper.api.getShapes(page, pageSize)))
        } catch (e: Exception) {
            response.emit(Resource.FACTORY.error(e.message ?: "Error Occurred!"))
        }
    }
}
