/*
 * Shows the current brochure editor's stickers as a vertically draggable layer list. populateList
 * takes the StickerView of CreateBrochureActivity's current BrochureEditorFragment, fills
 * stickerPairs and stickerViews in reverse sticker order, and hands the pairs to a
 * LayerListAdapter. The binding is non-null only between onCreateView and onDestroyView, so
 * populateList must run while the view exists or its binding!! calls throw.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DragListBinding
import app.listeners.ClickDispatcher
import app.ui.adapter.LayerListAdapter
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.admanage.ClickRouter
import com.xiaopo.flying.sticker.StickerView
import sticker.BaseSticker

class DragListFragment : Fragment() {

    val stickerViews = ArrayList<View>()
    var binding: DragListBinding? = null
    val stickerPairs = ArrayList<Pair<Long, BaseSticker>>()

    fun populateList() {
        var stickerView: StickerView? = null
        // Both lists are cleared first so repeated calls rebuild the list rather than append
        // duplicates.
        stickerViews.clear()
        stickerPairs.clear()
        // When hasEditorFragment() is false, stickerView stays null and no list or adapter is set up.
        if ((activity as CreateBrochureActivity).hasEditorFragment()) {
            // The cast throws if the current fragment is not a BrochureEditorFragment.
            val fragment = (activity as CreateBrochureActivity).currentFragment()
            stickerView = (fragment as BrochureEditorFragment).stickerView
        }
        stickerView?.let { stickerView ->
            if (stickerView.childCount != 0) {
                // The right layout is hidden when there are stickers to list and shown only when
                // the sticker view has no children.
                binding!!.rightLayout.visibility = View.GONE
                // Walks from the last index down to 0, so with three stickers the pairs are (2,
                // s2), (1, s1), (0, s0); each pair keeps the sticker's original index as its Long
                // key.
                var i = stickerView.stickers.size - 1
                while (true) {
                    if (i < 0) {
                        break
                    }
                    stickerPairs.add(Pair(i.toLong(), stickerView.stickers[i]))
                    stickerViews.add(stickerView.getChildAt(i))
                    i--
                }
            } else {
                binding!!.rightLayout.visibility = View.VISIBLE
            }
            val linearLayoutManager = LinearLayoutManager(context)
            binding!!.dragListView.setLayoutManager(linearLayoutManager)
            val itemAdapter = LayerListAdapter(requireActivity(), stickerPairs)
            binding!!.dragListView.setAdapter(itemAdapter, true)
            binding!!.dragListView.setCanDragHorizontally(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DragListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.dragListView.recyclerView.isVerticalScrollBarEnabled = true
        binding!!.dragListView.setDragListListener(BoardDragListener(this))
        binding!!.imageView.setOnClickListener(ClickDispatcher(this, 3))
        binding!!.leftLayout.setOnClickListener(ClickRouter(this, 1))
    }
}
