/*
 * Observes a LiveData of Resource. onChanged runs inside with(fragment), so it reaches the
 * fragment's binding, activity and showEmptyState directly. mBinding is force-unwrapped, so
 * updates must arrive only while the fragment's view exists.
 */
package app.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.GalleryAdapter
import app.model.IconInfo
import app.model.Resource
import app.model.ResultStatus
import app.model.SaveData
import com.evroza.brochermaker.activity.ui.NewHomeMain

/**
 * Shows DesignsFragment's saved images: a two-column staggered grid, or the empty state when there
 * are none or loading fails.
 */
class LocalFilesObserver(
    private val fragment: DesignsFragment,
    private val emptyState: IconInfo
) : Observer<Resource<ArrayList<SaveData>>> {
    override fun onChanged(resource: Resource<ArrayList<SaveData>>) {
        with(fragment) {
            when (resource.status) {
                ResultStatus.SUCCESS -> {
                    // A SUCCESS with null data returns early and leaves the screen as it was.
                    val result = resource.data as MutableList<SaveData?>?
                    if (result == null) return
                    if (result.isEmpty()) {
                        showEmptyState(emptyState)
                    } else {
                        // The progress bar is hidden only when there is something to list.
                        // The empty-state path handles its own display.
                        mBinding!!.rvProgressBar.visibility = View.GONE
                        // Every non-empty result builds a new layout manager and adapter, so the
                        // grid is rebuilt and starts again at its first item rather than being
                        // updated.
                        mBinding!!.rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        mBinding!!.rv.setHasFixedSize(true)
                        // GalleryAdapter needs the host activity, and this cast throws
                        // unless the fragment sits in NewHomeMain.
                        mBinding!!.rv.adapter = GalleryAdapter(result, activity as NewHomeMain)
                    }
                }
                ResultStatus.ERROR -> {
                    // The error's details are not shown; the same empty state is used as for an
                    // empty list.
                    showEmptyState(emptyState)
                }
                ResultStatus.LOADING -> {
                    // The progress bar stays until the result comes.
                }
            }
        }
    }
}
