/*
 * Builds a fresh PhotoDataSource on each create call from the paging library and posts it to
 * sourceLiveData, so observers receive the latest source created.
 */
package app.photos.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.unsplash.pickerandroid.photopicker.data.NetworkEndpoints
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto

class PhotoDataSourceFactory(val networkEndpoints: NetworkEndpoints) :
    DataSource.Factory<Int, UnsplashPhoto>() {
    val sourceLiveData = MutableLiveData<PhotoDataSource>()
    override fun create(): DataSource<Int, UnsplashPhoto> {
        val dataSource = PhotoDataSource(this.networkEndpoints)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
