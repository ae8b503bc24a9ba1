/*
 * Shows a fixed grid of canvas sizes to start a design from. Each CoverModel holds a width, a
 * height, a label and a drawable name, and RatioAdapter lays them out three per row, sending taps
 * to CoverClickHandler. The binding exists only between onCreateView and onDestroyView, where it
 * is cleared and the banner helper is told the view is gone. AdsBanner and AppPreferences are
 * resolved from Koin lazily, on first use.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerBinding
import app.common.SpacingDecoration
import app.model.CoverModel
import app.ui.adapter.RatioAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.admanage.AdsBanner
import app.common.AppPreferences
import org.koin.android.ext.android.get

class TemplatePickerFragment : Fragment() {

    /**
     * Nullable so it can be released in onDestroyView; each !! read throws if it runs outside the
     * view's lifetime.
     */
    private var mBinding: RecyclerBinding? = null
    private val adsBanner: AdsBanner by lazy { get() }
    private val appPref: AppPreferences by lazy { get() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = RecyclerBinding.inflate(inflater, container)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy while
        // it sits on the back stack.
        mBinding = null
        // Because adsBanner is lazy, this call creates it through Koin if nothing has touched it
        // yet.
        adsBanner.destroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order is display order: the first twelve entries take their labels from string
        // resources and the last four use literal ratio text. Width comes before height, so 1080
        // by 1620 reduces to 2:3 and 1280 by 720 reduces to 16:9. The same size appears under
        // several labels, as with 1280 by 720 and 1080 by 540.
        val list = arrayListOf(
            CoverModel(1280, 720, resources.getString(R.string.youtube), "ic_custom_thumb_169"),
            CoverModel(
                1080,
                1620,
                resources.getString(R.string.standard_pin),
                "ic_custom_thumb_23"
            ),
            CoverModel(
                1080,
                810,
                resources.getString(R.string.google_post),
                "ic_custom_thumb_43"
            ),
            CoverModel(
                1280,
                720,
                resources.getString(R.string.cover_photos),
                "ic_custom_thumb_169"
            ),
            CoverModel(
                1080,
                1620,
                resources.getString(R.string.twitter_post),
                "ic_custom_thumb_23"
            ),
            CoverModel(
                1080,
                567,
                resources.getString(R.string.shared_img),
                "ic_custom_thumb_4021"
            ),
            CoverModel(
                1080,
                540,
                resources.getString(R.string.timeline_photo),
                "ic_custom_thumb_21"
            ),
            CoverModel(
                1080,
                1080,
                resources.getString(R.string.instagram_photo),
                "ic_custom_thumb_11"
            ),
            CoverModel(
                1080,
                360,
                resources.getString(R.string.header_photo),
                "ic_custom_thumb_31"
            ),
            CoverModel(
                1025,
                390,
                resources.getString(R.string.cover_photo),
                "ic_custom_thumb_20578"
            ),
            CoverModel(
                1080,
                270,
                resources.getString(R.string.background_photo),
                "ic_custom_thumb_41"
            ),
            CoverModel(
                1080,
                540,
                resources.getString(R.string.cover_img),
                "ic_custom_thumb_21a"
            ),

            //RATIO LIST
            CoverModel(1080, 1440, "3:4", "ic_custom_thumb_34"),
            CoverModel(1280, 720, "16:9", "ic_custom_thumb_169a"),
            CoverModel(1080, 720, "3:2", "ic_custom_thumb_32"),
            CoverModel(1080, 864, "5:4", "ic_custom_thumb_54"),

            )


        // The list is built locally and at once, so there is nothing to wait for and the spinner
        // is hidden straight away.
        mBinding!!.rvProgressBar.visibility = View.GONE
        val rV = mBinding!!.rv
        // With three columns, the 16 entries fill five full rows and leave one item alone on a
        // sixth row.
        rV.layoutManager = GridLayoutManager(rV.context, 3)
        // The adapter gets the list itself, so it shows exactly these sixteen entries.
        rV.adapter =
            RatioAdapter(list, CoverClickHandler(this))
        // A new RecyclerView is inflated for each view, so the spacing is added once per view and
        // does not stack.
        rV.addItemDecoration(SpacingDecoration())
    }
}
