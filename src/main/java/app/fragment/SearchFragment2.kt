/*
 * Search screen hosted by ImageActivity. It lists nine fixed suggestion terms and a text field,
 * and places the search button in a bottom sheet. The watcher expands that sheet while the field
 * has text and hides it when the field is emptied. Pressing the button opens SearchResultsFragment
 * with the query and an empty-state icon. Both the behavior and the binding live only between
 * onViewCreated and onDestroyView.
 */
package app.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import app.adapter.ImageClassAdapter
import app.binding.SearchBinding
import app.model.CourseItem
import app.model.IconInfo
import app.model.ToolbarConfig

/**
 * Acts as its own click listener, registered on the search button in onViewCreated.
 */
class SearchFragment2 : Fragment(), View.OnClickListener {
  /**
   * Null before onViewCreated and after onDestroyView. The watcher's ?.let turns text changes at
   * those times into no-ops.
   */
  private var sheetBehavior: BottomSheetBehavior<View>? = null
  var binding: SearchBinding? = null
  /**
   * Expands the search button's sheet (state 3) while the field holds text and hides it (state 5)
   * once it is emptied; each is skipped when the state already matches, so repeated edits don't
   * re-request it.
   */
  private val searchWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
      if (editable == null) return
      val hasText = editable.length > 0
      sheetBehavior?.let {
        if (hasText) {
          if (it.state != BottomSheetBehavior.STATE_EXPANDED) {
            it.state = BottomSheetBehavior.STATE_EXPANDED
          }
        } else if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
          it.state = BottomSheetBehavior.STATE_HIDDEN
        }
      }
    }
  }

  /**
   * An empty field does nothing. Otherwise the query travels under "key" and the IconInfo under
   * "emptyState" in the new fragment's arguments.
   */
  override fun onClick(view: View) {
    val query = binding!!.searchEdtx.text.toString()
    if (query.isNotEmpty()) {
      val iconInfo = IconInfo(R.drawable.no_result, R.string.result_no_found, R.string.try_more_for_search)
      val bundle = Bundle()
      bundle.putString("key", query)
      bundle.putParcelable("emptyState", iconInfo)
      val searchResultsFragment = SearchResultsFragment()
      searchResultsFragment.arguments = bundle
      (activity as ImageActivity).showFragment(searchResultsFragment, true)
    }
  }

  override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
    binding = SearchBinding.inflate(layoutInflater, viewGroup)
    return binding!!.rootView
  }

  /**
   * Both references are dropped with the view, so later binding!! reads throw.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    sheetBehavior = null
    binding = null
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    val toolbarConfig = ToolbarConfig()
    toolbarConfig.primaryAction = ToolbarConfig.ToolbarAction.BACK
    (activity as ImageActivity).setToolbarFromResId(toolbarConfig, R.string.search)
    // Suggestions are built in place in this fixed order, with no loading, so the progress bar is
    // hidden straight away.
    val arrayList = ArrayList<CourseItem>()
    arrayList.add(CourseItem("background"))
    arrayList.add(CourseItem("abstract"))
    arrayList.add(CourseItem("nature"))
    arrayList.add(CourseItem("mountain"))
    arrayList.add(CourseItem("gradient"))
    arrayList.add(CourseItem("technology"))
    arrayList.add(CourseItem("art"))
    arrayList.add(CourseItem("beauty"))
    arrayList.add(CourseItem("3d"))
    binding!!.searchRvProgressBar.visibility = View.GONE
    binding!!.searchRv.adapter = ImageClassAdapter(arrayList, activity as ImageActivity)
    // BottomSheetBehavior.from throws if searchBtnContainer is not a CoordinatorLayout child with
    // a BottomSheetBehavior attached.
    sheetBehavior = BottomSheetBehavior.from(binding!!.searchBtnContainer)
    sheetBehavior?.let {
      // The hidden state is accepted only on a hideable sheet, so this must come before the state
      // is set to hidden.
      it.isHideable = true
    }
    // Starts hidden, the same state the watcher sets for an empty field.
    sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    // The watcher is attached after the sheet is hidden, so text restored into the field will
    // expand it through the watcher.
    binding!!.searchEdtx.addTextChangedListener(searchWatcher)
    binding!!.searchBtn.setOnClickListener(this)
    binding!!.searchEdtx.setOnKeyListener(EnterKeyListener2(this))
  }
}
