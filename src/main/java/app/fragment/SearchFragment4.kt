/*
 * Shows a background-search screen with a fixed grid of suggested terms, a text field, and a
 * search button in a bottom sheet that appears while the field has text. The text watcher drives
 * the sheet's state, and a click reads the field and opens a results fragment with the term.
 * Binding and sheet are created in the view callbacks and cleared in onDestroyView, so they are
 * only valid between those calls.
 */
package app.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.BgClassAdapter
import app.binding.SearchBinding
import app.model.CourseItem
import app.model.IconInfo
import app.model.ToolbarConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity

class SearchFragment4 : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below assume that window.
     */
    var binding: SearchBinding? = null
    private var bottomSheet: BottomSheetBehavior<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchBinding.inflate(inflater, container)
        return binding!!.rootView
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheet = null
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Setup toolbar
        val toolbarConfig = ToolbarConfig()
        toolbarConfig.primaryAction = ToolbarConfig.ToolbarAction.BACK
        (activity as BGImageActivity).setToolbarStateRes(toolbarConfig, R.string.search)

        // Fixed suggestion terms handed to BgClassAdapter; nothing is fetched, so the progress bar
        // is hidden right away.
        val courses = ArrayList<CourseItem>()
        courses.add(CourseItem("background"))
        courses.add(CourseItem("abstract"))
        courses.add(CourseItem("nature"))
        courses.add(CourseItem("mountain"))
        courses.add(CourseItem("gradient"))
        courses.add(CourseItem("technology"))
        courses.add(CourseItem("art"))
        courses.add(CourseItem("beauty"))
        courses.add(CourseItem("3d"))

        binding!!.apply {
            
            searchRvProgressBar.visibility = View.GONE
            val adapter = BgClassAdapter(courses, (activity as BGImageActivity))
            searchRv.adapter = adapter

            // The search button lives in a bottom sheet that starts hidden, and the sheet must be
            // hideable to be set to STATE_HIDDEN.
            bottomSheet = BottomSheetBehavior.from(searchBtnContainer)
            bottomSheet?.isHideable = true
            bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
            
            // searchTextWatcher is a property initialised when the fragment is constructed, so it
            // is already set here even though it is declared further down.
            searchEdtx.addTextChangedListener(searchTextWatcher)
            searchBtn.setOnClickListener(this@SearchFragment4)
            searchEdtx.setOnKeyListener(EnterKeyListener3(this@SearchFragment4))
        }
    }
    
    /**
     * Typing a first character expands the sheet; clearing the field hides it, but only if it was
     * expanded, so a sheet in any other state is left alone.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (s.length > 0) {
                    // Show the search button
                    val state = bottomSheet?.state
                    if (state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    // Hide the search button
                    val state = bottomSheet?.state
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    /**
     * Empty input does nothing; otherwise the term goes under "key" and the no-results icon and
     * texts under "emptyState" in the results fragment's arguments.
     */
    override fun onClick(v: View) {
        val searchText = binding!!.searchEdtx.text.toString()
        
        // Don't search if text is empty
        if (searchText.isEmpty()) {
            return
        }
        
        // Launch search within the app
        val emptyState = IconInfo(R.drawable.no_result, R.string.result_no_found, R.string.try_more_for_search)
        
        // Create fragment with search term
        val fragment = SearchResultsFragment2()
        val bundle = Bundle()
        bundle.putString("key", searchText)
        bundle.putParcelable("emptyState", emptyState)
        fragment.arguments = bundle
        
        // Navigate to search results
        (activity as BGImageActivity).showFragment(fragment, true)
    }
}
