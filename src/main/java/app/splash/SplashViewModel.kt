/*
 * Exposes template loading as LiveData; each getAds call wraps a fresh GetAdsCoroutine run that
 * reaches the API through the public mainRepository.
 */
package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.model.Resource
import app.templates.TemplatesRepository

class SplashViewModel(val mainRepository: TemplatesRepository) : ViewModel() {

    /**
     * Each call returns its own LiveData, so every caller triggers a separate request once
     * observed.
     */
    fun getAds(key: String, packageName: String): LiveData<Resource<Any>> =
        liveData { GetAdsCoroutine(this@SplashViewModel, key, packageName).invoke(this) }

    override fun onCleared() {
        super.onCleared()
    }
}
