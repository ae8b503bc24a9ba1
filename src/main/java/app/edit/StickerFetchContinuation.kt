/*
 * Emits loading, then the getStickers result for the query and category as success; any thrown
 * Exception becomes an error carrying its message, or a fixed fallback text when it has none.
 */
package app.edit

import androidx.lifecycle.LiveDataScope
import app.model.Resource
import app.model.StickerList

class StickerFetchContinuation(
    private val viewModel: EditViewModel,
    private val query: String,
    private val category: String
) {
    suspend operator fun invoke(response: LiveDataScope<Resource<StickerList?>>) {
        response.emit(Resource.FACTORY.loading())
        try {
            response.emit(Resource.FACTORY.success(viewModel.mainRepository.apiHelper.api.getStickers(query, category)))
        } catch (e: Exception) {
            response.emit(Resource.FACTORY.error(e.message ?: "Error Occurred!"))
        }
    }
}
