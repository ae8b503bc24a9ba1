package app.splash

import androidx.lifecycle.ViewModel
import app.templates.TemplatesRepository

/**
 * The repository is public because GetAdsCoroutine reaches its API service through it.
 */
class SplashViewModel(val mainRepository: TemplatesRepository) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }
}
