/*
 * Routes template fetch results into the view model's LiveData: lists go to feed and error text
 * goes to networkErrors.
 */
package app.templates

import app.model.ApiResponseModel
import app.model.ImageModel
import java.util.ArrayList
import app.data.DataSourceWrapper

internal class  TemplatesCallbackAdapter(private val viewModel: ApiResponseModel) : DataSourceWrapper.TemplatesCallback {

    override fun onSuccess(list: ArrayList<ImageModel>) {
        // postValue may be called from a background thread.
        viewModel.feed.postValue(list)
    }

    override fun onFailure(errorString: String) {
        viewModel.networkErrors.postValue(errorString)
    }

}
