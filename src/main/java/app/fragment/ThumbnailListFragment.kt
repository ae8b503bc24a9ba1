/*
 * Shows a fixed list of canvas sizes in a three-column grid and hands taps to
 * CoverSelectionHandler. The list is built locally in onViewCreated, so the loading indicator is
 * hidden at once, and the binding lives only between onCreateView and onDestroyView.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerBinding
import app.common.SpacingDecoration
import app.model.CoverModel
import app.ui.adapter.RatioAdapter

class ThumbnailListFragment : androidx.fragment.app.Fragment() {

    /**
     * Cleared in onDestroyView so the view tree is not held after the view is gone.
     */
    private var binding: RecyclerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater, container)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each entry carries two sizes, a label and a name. The ratio labels match the first two
        // numbers as width by height, e.g. 1080 x 1440 reduces to 3:4 and 1080 x 864 to 5:4.
        // Several labels share the same size and name.
        val items = arrayListOf(
            CoverModel(1280, 720, "YouTube", "ic_custom_thumb_169"),
            CoverModel(1080, 1620, "Standard Pin", "ic_custom_thumb_23"),
            CoverModel(1080, 810, "Google Post", "ic_custom_thumb_43"),
            CoverModel(1280, 720, "Cover Photos", "ic_custom_thumb_169"),
            CoverModel(1080, 1620, "Twitter Post", "ic_custom_thumb_23"),
            CoverModel(1080, 567, "Shared Image", "ic_custom_thumb_4021"),
            CoverModel(1080, 540, "Timeline Photo", "ic_custom_thumb_21"),
            CoverModel(1080, 1080, "Instagram Photo", "ic_custom_thumb_11"),
            CoverModel(1080, 360, "Header Photo", "ic_custom_thumb_31"),
            CoverModel(1025, 390, "Cover Photo", "ic_custom_thumb_20578"),
            CoverModel(1080, 270, "Background Photo", "ic_custom_thumb_41"),
            CoverModel(1080, 540, "Cover Image", "ic_custom_thumb_21a"),
            CoverModel(1080, 1440, "3:4", "ic_custom_thumb_34"),
            CoverModel(1280, 720, "16:9", "ic_custom_thumb_169a"),
            CoverModel(1080, 720, "3:2", "ic_custom_thumb_32"),
            CoverModel(1080, 864, "5:4", "ic_custom_thumb_54")
        )

        binding!!.apply {
            rvProgressBar.visibility = View.GONE
            rv.apply {
                // Three columns, so the 16 entries fill five rows and leave one on a sixth.
                layoutManager = GridLayoutManager(context, 3)
                adapter = RatioAdapter(
                    items,
                    CoverSelectionHandler(
                        this@ThumbnailListFragment
                    ) // pass handler via constructor
                )
                addItemDecoration(SpacingDecoration())
            }
        }
    }
}
