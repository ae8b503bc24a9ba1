package font.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.model.Resource
import app.templates.TemplatesRepository

/**
 * The repository is public so fetchFont can reach the API service through it.
 */
class FontViewModel(val mainRepository: TemplatesRepository) : ViewModel() {

    /** The server's font categories of this app (packageName): loading, then the response or an error. */
    fun fetchFonts(packageName: String): LiveData<Resource<Any>> =
        liveData { fetchFont(this@FontViewModel, packageName) }
}
