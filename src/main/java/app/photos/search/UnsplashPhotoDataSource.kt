/*
 * Pages through photo search results for criteria, keyed by page number starting at 1. loadInitial
 * requests page 1, works out totalPages from the x-total header and hands on 2 as the next key.
 * loadAfter requests params.key through SearchPageObserver, which uses totalPages to stop. Both
 * post LOADING to networkState before the request and a success or error state when it answers,
 * while loading before the first page does nothing.
 */
package app.photos.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.util.CoroutineUtils
import com.unsplash.pickerandroid.photopicker.data.NetworkEndpoints
import com.unsplash.pickerandroid.photopicker.data.SearchResponse
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

 class UnsplashPhotoDataSource(
    val networkEndpoints: NetworkEndpoints,
    val criteria: String
) : PageKeyedDataSource<Int, UnsplashPhoto>() {
    /**
     * Stays null until loadInitial reads a total count header; later pages read it through
     * SearchPageObserver.
     */
    var totalPages: Int?=null
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Left empty, so paging only moves forward from page 1.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UnsplashPhoto>
    ) {
    }
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UnsplashPhoto>
    ) { networkState.postValue(NetworkState.LOADING)
        // The page size comes from the paging library's params, and the observer gets this source
        // so it can read totalPages and post states.
        networkEndpoints.searchPhotos(
            CoroutineUtils.accessKey,
            criteria,
            params.key,
            params.requestedLoadSize
        ).subscribe(SearchPageObserver(params, this , callback))}
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UnsplashPhoto>
    ) {
        networkState.postValue(NetworkState.LOADING)
        networkEndpoints.searchPhotos(
            CoroutineUtils.accessKey,
            criteria,
            1,
            params.requestedLoadSize
        ).subscribe(object : Observer<Response<SearchResponse>> {

            override fun onError(e: Throwable) {
                networkState.postValue(NetworkState.ErrorStateFactory.error(e.message))
            }

            override fun onNext(response: Response<SearchResponse>) {
                if (response.isSuccessful) {
                    val header = response.headers()["x-total"]
                    val integer = if (header != null) Integer.valueOf(header) else null
                    // Rounded up: an x-total of 95 with 20 per page gives 5. A missing
                    // header leaves null, which the observer treats as having no limit.
                    totalPages = if (integer != null) (integer + params.requestedLoadSize - 1) / params.requestedLoadSize else null
                    // A null previous key means there are no earlier pages; next key 2 follows the
                    // page 1 just loaded.
                    callback.onResult(response.body()?.results!!, null, 2)
                    networkState.postValue(NetworkState.SUCCESS)
                } else {
                    // On a failed response the callback gets no result, so the initial load
                    // delivers nothing.
                    networkState.postValue(NetworkState.ErrorStateFactory.error(response.message()))
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {

            }
        })

    }
}
