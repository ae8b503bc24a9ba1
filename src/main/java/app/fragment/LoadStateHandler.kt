package app.fragment

import app.model.DataResponse
import app.model.Resource
import app.model.Status
import app.model.ThumbBg

/**
 * Drives HomeFragment's progress bar and list from a Resource status. Any status other than
 * SUCCESS or LOADING leaves the progress bar as it was.
 */
class LoadStateHandler(
    private val host: HomeFragment,
) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> {
                with(host) {
                    binding.progressBar.gone()
                    val dataResponse = resource.data as DataResponse?
                    dataResponse?.let {
                        val res = arrayListOf<ThumbBg>()
                        // it.data must be non-null here, or !! throws. The items are copied into a
                        // new list before they are handed to paging.
                        for (thumb in it.data!!) {
                            res.add(thumb)
                        }
                        viewModel.getThumbBgPagingData(res.toList()).observe(
                            viewLifecycleOwner,
                        ) { pagingData ->
                            adapter!!.submitData(viewLifecycleOwner.lifecycle, pagingData)
                        }
                    }

                }
            }

            Status.LOADING -> with(host) {
                binding.progressBar.visible()
            }

            else -> {}
        }
    }
}
