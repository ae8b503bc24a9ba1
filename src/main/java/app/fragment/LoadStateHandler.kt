/*
 * Reacts to a HomeFragment's background-list resource. On loading it shows the progress bar. On
 * success it hides the bar, copies the category list into a new list and observes the view model's
 * paged backgrounds for it, submitting each page to the host adapter. Any other status changes
 * nothing, so the progress bar stays as it was.
 */
package app.fragment

import app.model.DataResponse
import app.model.Resource
import app.model.ResultStatus
import app.model.ThumbBg

class LoadStateHandler(
    private val host: HomeFragment,
) : (Resource<DataResponse>) -> Unit {
    override fun invoke(resource: Resource<DataResponse>) {
        when (resource.status) {
            ResultStatus.SUCCESS -> {
                with(host) {
                    binding!!.progressBar.gone()
                    val dataResponse = resource.data
                    dataResponse?.let {
                        val res = arrayListOf<ThumbBg>()
                        // A success whose response has null data fails here with a
                        // NullPointerException.
                        for (thumb in it.data!!) {
                            res.add(thumb)
                        }
                        // Every success registers a new observer on a newly requested paging
                        // stream.
                        viewModel.getPagedBackgrounds(res.toList()).observe(
                            viewLifecycleOwner,
                        ) { pagingData ->
                            adapter!!.submitData(viewLifecycleOwner.lifecycle, pagingData)
                        }
                    }

                }
            }

            ResultStatus.LOADING -> with(host) {
                binding!!.progressBar.visible()
            }

            else -> {}
        }
    }
}
