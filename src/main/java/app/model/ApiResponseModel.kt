/*
 * Exposes an image feed and an error message as LiveData for observers to watch; the getters hand
 * out the same mutable holders, so callers post values straight into them.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponseModel(
    @SerializedName("image")
    private var _feed: MutableLiveData<ArrayList<ImageModel>> = MutableLiveData(),

    @SerializedName("error")
    private var _networkErrors: MutableLiveData<String> = MutableLiveData()

) : Serializable {
    val feed: MutableLiveData<ArrayList<ImageModel>>
        get() = _feed
    val networkErrors: MutableLiveData<String>
        get() = _networkErrors
}
