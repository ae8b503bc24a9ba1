/*
 * Emits a loading state, then one success holding the font response or one error holding the
 * exception message, with a default text when that message is null.
 */
package font.viewmodel

import androidx.lifecycle.LiveDataScope
import app.model.Resource

suspend fun LiveDataScope<Resource<Any>>.fetchFont(
    viewModel: FontViewModel,
    fontName: String
) {
    emit(Resource.loading())
    try {
        val response = viewModel.mainRepository.apiHelper.apiService.getFont(fontName)
        emit(Resource.success(response))
    } catch (exception: Exception) {
        emit(Resource.error(exception.message ?: "Error Occurred!", null))
    }
}
