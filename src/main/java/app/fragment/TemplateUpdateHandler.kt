/*
 * Acts as the observer function for the home request. On success it reads only the first ApiMain's
 * poster rows, makes sure the fragment's list shows the fragment's adapter, and pages the rows
 * into that adapter under the view's lifecycle.
 */
package app.fragment

import android.widget.Toast
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.flyer.ListSupplier
import app.model.ApiMain
import app.model.Resource
import app.model.ResultStatus

/**
 * Observes the home's categories: on success the category rows are paged (ten at a time, through
 * ListSupplier) into HomeFragment2's adapter, which is put on the fragment's list; an error is
 * shown as a toast.
 */
class TemplateUpdateHandler(private val fragment: HomeFragment2) : (Resource<List<ApiMain>>) -> Unit {
    override fun invoke(resource: Resource<List<ApiMain>>) {
        when (resource.status) {
            ResultStatus.SUCCESS -> {
                // Empty data, a null first item or missing poster rows end the call with nothing
                // shown.
                val categories = resource.data?.firstOrNull()?.posterData?.data ?: return
                val adapter = fragment.adapter ?: return
                // The identity check keeps a repeated success from resetting the layout manager.
                // With no list, paging still goes ahead.
                fragment.recyclerView?.let { list ->
                    if (list.adapter !== adapter) {
                        list.layoutManager = LinearLayoutManager(list.context)
                        list.adapter = adapter
                    }
                }
                val owner = fragment.viewLifecycleOwner
                // Each success starts a new Pager, which is observed until the view is destroyed.
                Pager(PagingConfig(pageSize = 10), pagingSourceFactory = ListSupplier(categories))
                    .liveData.observe(owner) { adapter.submitData(owner.lifecycle, it) }
            }
            ResultStatus.ERROR -> Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show()
            ResultStatus.LOADING -> {}
        }
    }
}
