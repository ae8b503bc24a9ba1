/*
 * Handles the response to a request for a later search page. On success it hands the results and
 * the next key to the paging callback and then posts SUCCESS to the data source's networkState.
 * Otherwise it posts an error state built from the response message, or from the exception message
 * when the request fails.
 */
package app.photos.search

import androidx.paging.PageKeyedDataSource
import com.unsplash.pickerandroid.photopicker.data.SearchResponse
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

class SearchPageObserver(
    val params: PageKeyedDataSource.LoadParams<Int> ,
    val dataSource: UnsplashPhotoDataSource,
    val callback: PageKeyedDataSource.LoadCallback<Int , UnsplashPhoto>
) : Observer<Response<SearchResponse>> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<SearchResponse>) {
        if (response.isSuccessful) {
            val intValue = params.key
            // The next key is key + 1 while the key is below totalPages, and then null ends paging.
            // With totalPages 4, key 3 gives 4 and key 4 gives null.
            val d = dataSource.totalPages
            val integer =
                if (d != null) {
                    if (intValue < d) intValue + 1 else null
                } else intValue + 1

            callback.onResult(
                response.body()?.results!!,
               integer
            )
            // SUCCESS is posted only after the callback has received the page.
            dataSource.networkState.postValue(NetworkState.SUCCESS)
        } else {
            // A response outside the successful range hands nothing to the callback, so this page
            // gets no result.
            dataSource.networkState.postValue(NetworkState.ErrorStateFactory.error(response.message()))
        }
    }

    override fun onError(e: Throwable) {
        dataSource.networkState.postValue(NetworkState.ErrorStateFactory.error(e.message))
    }
}
