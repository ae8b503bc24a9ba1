/*
 * Loads user data into the view model's templates LiveData. It posts loading, runs two API calls
 * at the same time, and wraps both results in one ApiMain inside a single-item list. If either
 * call fails, it posts a generic error.
 */
package app.flyer

import app.model.ApiMain
import app.model.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FetchUsersJob(private val viewModel: TemplateViewModel,private val query: String,private val filter:String) {

    suspend operator fun invoke() {
        viewModel.templates.postValue(Resource.loading(null))


        try {
            // Inside coroutineScope, a failure in either async call cancels the other and is
            // rethrown here, so the catch below covers both requests.
            coroutineScope {
                val resultOne = async {
                    viewModel.mainRepository.apiHelper.api.fetchUsers(query)
                }

                val resultTwo = async {
                    viewModel.mainRepository.apiHelper.api.fetchMoreUsers(filter,query,"0")
                }

                val resultOneData = resultOne.await()
                val resultTwoData = resultTwo.await()
                val arrList = arrayListOf<ApiMain>()
                // The second call's result goes first in the ApiMain constructor and the first
                // call's result goes second.
                arrList.add(ApiMain(resultTwoData,resultOneData))
                viewModel.templates.postValue(Resource.success(arrList))
            }
        }
        catch (e: Exception) {
            viewModel.templates.postValue(Resource.error("Something Went Wrong", null))
        }
    }
}
