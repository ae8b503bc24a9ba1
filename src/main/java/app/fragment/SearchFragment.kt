/*
 * Shows a search screen that lists suggested terms and forwards a typed query to the host
 * activity. Terms come from an activity-scoped view model keyed by a bundle id, and only a 200
 * response fills the list. A bottom sheet with the search button starts hidden, expands while the
 * field has text and hides when it empties. A button click or the key listener leads to the query
 * being opened by the host activity, which is cast to NewHomeMain throughout.
 */
package app.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.HomeCourseAdapter
import app.binding.SearchBinding
import app.common.AppPreferences
import app.flyer.TemplateViewModel
import app.model.ResultStatus
import app.model.TermResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evroza.brochermaker.activity.ui.NewHomeMain
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment(), View.OnClickListener {

  private var bottomSheet: BottomSheetBehavior<View>? = null

  var binding: SearchBinding? = null

  /**
   * Scoped to the activity, so other fragments of the same activity share this view model and its
   * loaded terms.
   */
  private val viewModel by viewModel<TemplateViewModel>(
    ownerProducer = { requireActivity() }
  )

  private val settings by inject<AppPreferences>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    binding = SearchBinding.inflate(inflater, container)
    return binding!!.rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Both references are dropped with the view, so any binding use after this point throws.
    bottomSheet = null
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The "app_name" preference wins when it is set; otherwise the host's package name is used.
    val bundleId: String = settings.preferences.getString("app_name", null) ?: (activity as NewHomeMain).packageName
    viewModel.searchTermsFlow(bundleId).observe(viewLifecycleOwner) {
      when (it.status) {
        // Only a response with code 200 hides the progress bar; other codes, ERROR and LOADING
        // leave it spinning.
        ResultStatus.SUCCESS -> {
          (it.data as TermResponse?)?.let { response: TermResponse ->
            if (response.code == 200) {
              binding!!.searchRvProgressBar.visibility = View.GONE
              binding!!.searchRv.adapter = HomeCourseAdapter(response.termList, activity as NewHomeMain)
            }
          }
        }
        ResultStatus.ERROR   -> {}
        ResultStatus.LOADING -> {}
      }
    }
    bottomSheet = BottomSheetBehavior.from(binding!!.searchBtnContainer)
    bottomSheet?.isHideable = true
    // The sheet stays hidden until the first character is typed.
    bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
    binding!!.searchEdtx.addTextChangedListener(textWatcher)
    binding!!.searchBtn.setOnClickListener(this)
    binding!!.searchEdtx.setOnKeyListener(EnterKeyListener(this))
  }

  /**
   * Built at construction, so it already exists when onViewCreated registers it.
   */
  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
      editable?.let {
        val hasText = editable.length > 0
        if (hasText) {
          // The state is only written when it changes: typing "a" expands the sheet, and typing
          // "ab" leaves it alone.
          if (bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
          }
        } else {
          // Clearing the field hides the sheet only from the expanded state; other states are
          // kept.
          if (bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
          }
        }
      }
    }
  }

  override fun onClick(view: View?) {
    val query = binding!!.searchEdtx.text.toString()
    // A query of " " is not empty and still reaches the activity; only "" is ignored.
    if (query.isEmpty()) {
      return
    }
    (activity as NewHomeMain).openSearchResult(query)

  }
}
