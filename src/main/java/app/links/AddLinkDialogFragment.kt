/*
 * Shows a bottom sheet with a four-column grid of link stickers read from the link_sticker.json
 * asset, and adds the picked one to the brochure editor. The show listener in onCreateDialog sizes
 * the sheet and places bottomContainer. The slide callback then moves that container as the sheet
 * is dragged, using margins held in the companion object. onViewCreated fills linkList and hands
 * it to StickerLinkAdapter with a LinkSelectionHandler. Its onLinkClick records the link, adds a
 * text sticker or saves an image sticker, and then dismisses the sheet.
 */
package app.links

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.ColorPickerHelper
import com.xiaopo.flying.sticker.StickerView
import app.fragment.BrochureEditorFragment
import app.fragment.saveLinkSticker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import sticker.TextInfo
import sticker.TextSticker
import app.util3.BrochureUtils
import java.util.ArrayList

class AddLinkDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach and onDestroy; it is the context used for asset
     * loading and for the grid.
     */
    private var activity: FragmentActivity? = null
    private var linkRecyclerView: RecyclerView? = null
    private var bottomContainer: RelativeLayout? = null
    private var mainViewPager: LinearLayout? = null
    private var closeButton: ImageView? = null
    private var howToUseButton: ImageView? = null
    var gson: Gson? = null
    private var containerParams: LinearLayout.LayoutParams? = null
    /**
     * Must be set by the caller before a link click can add anything; while it is null, a click
     * only dismisses the sheet.
     */
    var brochureActivity: CreateBrochureActivity? = null
    /**
     * Grid items in adapter order; once the links array is read, index 0 is null and real links
     * start at position 1.
     */
    val linkList = ArrayList<Link?>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity()
    }

    /**
     * Only the close button is handled. The isAdded check skips a detached fragment, and
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after state
     * is saved.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btnClose) {
            try {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gson = Gson()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs when the dialog is shown; the checks skip all sizing if onCreateView did not find
        // the views.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null && bottomContainer != null && mainViewPager != null) {
                // Requires bottomContainer's parent to be a LinearLayout, or this cast throws.
                containerParams = bottomContainer!!.layoutParams as LinearLayout.LayoutParams
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                val layoutParams = bottomSheet.layoutParams
                // The fragment's context must be an Activity, or the cast on the next line throws.
                val displayMetrics = DisplayMetrics()
                ((requireContext()) as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                
                // Example: a 2000 px tall display gives an expanded height of 1840 and a peek of
                // 1840 / 1.7 = 1082. With a 150 px bottomContainer, headerOffset is 160 and the
                // collapsed top margin is 922.
                val expandedFullHeight = displayMetrics.heightPixels * 92 / 100
                layoutParams.height = expandedFullHeight
                expandedHeight = expandedFullHeight
                val collapsedPeekHeight = (expandedFullHeight / 1.7).toInt()
                bottomSheet.layoutParams = layoutParams
                BottomSheetBehavior.from(bottomSheet).isHideable = false
                BottomSheetBehavior.from(bottomSheet).peekHeight = collapsedPeekHeight
                BottomSheetBehavior.from(bottomSheet).isFitToContents = true
                BottomSheetBehavior.from(bottomSheet).isDraggable = true
                // These values go into the companion object, so every instance shares them and
                // they outlive this dialog.
                headerOffset = bottomContainer!!.height + 10
                collapsedTopMargin = collapsedPeekHeight - headerOffset
                containerParams!!.topMargin = collapsedTopMargin
                bottomContainer!!.layoutParams = containerParams
            }
        }
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, f: Float) {
                if (containerParams != null && bottomContainer != null) {
                    // A positive slideOffset interpolates the margin linearly from
                    // collapsedTopMargin to expandedHeight - headerOffset. Continuing the example,
                    // at 0.5 the margin is 922 + (1680 - 922) * 0.5 = 1301.
                    if (f > 0) {
                        var calculatedMargin = expandedHeight - headerOffset
                        calculatedMargin = (collapsedTopMargin + (calculatedMargin - collapsedTopMargin) * f).toInt()
                        containerParams!!.topMargin = calculatedMargin
                    } else {
                        // Offsets of 0 or below keep the collapsed margin.
                        containerParams!!.topMargin = collapsedTopMargin
                    }
                    // Reassigning layoutParams is what makes the view apply the changed margin.
                    bottomContainer!!.layoutParams = containerParams
                }
            }

            override fun onStateChanged(@NonNull view: View, i: Int) {}
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_add_link, viewGroup, false)
        linkRecyclerView = view.findViewById(R.id.layLink)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        mainViewPager = view.findViewById(R.id.layMainViewPager)
        closeButton = view.findViewById(R.id.btnClose)
        howToUseButton = view.findViewById(R.id.btnHowtoUse)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        activity = null
        gson = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
        gson = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton?.setOnClickListener(this)
        howToUseButton?.setOnClickListener(this)

        try {
            // The asset text must be a JSON object with a links array. Any missing or mistyped key
            // throws JSONException, which ends the loop and keeps the links read so far.
            val linksJson = JSONObject(ColorPickerHelper.loadGradientColorFromAsset(activity, "link_sticker.json")).getJSONArray("links")
            linkList.clear()
            // The first grid cell has no link.
            linkList.add(null)
            for (i in 0 until linksJson.length()) {
                val linkJson = linksJson.getJSONObject(i)
                // sticker_img is turned into an android_asset file URI, which onLinkClick parses
                // for image stickers.
                linkList.add(Link(linkJson.getInt("link_id"), linkJson.getString("link_type"), linkJson.getString("link_prefix"), linkJson.getString("link_placeholder"), linkJson.getString("link_icon"), linkJson.getString("link_value"), linkJson.getInt("sticker_type"), linkJson.getString("sticker_text"), "file:///android_asset/" + linkJson.getString("sticker_img")))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The grid is set up even if parsing failed, and it shows whatever linkList holds.
        val layoutManager = GridLayoutManager(activity, 4)
        linkRecyclerView?.layoutManager = layoutManager
        linkRecyclerView?.adapter = StickerLinkAdapter(activity, linkList, linkRecyclerView, LinkSelectionHandler())
    }


    inner class LinkSelectionHandler : StickerLinkAdapter.LinkActionListener {
        /** The link dialog this handler belongs to. */
        val owner = this@AddLinkDialogFragment

        /**
         * A null link, such as the first cell, or an unset brochureActivity skips all editing, but
         * the sheet is still dismissed at the end.
         */
        override fun onLinkClick(link: Link?) {
            val activityReference = brochureActivity
            if (activityReference != null && link != null) {
                val linkType = LinkType()
                linkType.setLinkId(link.getLinkId())
                linkType.setLinkIcon(link.getLinkIcon())
                linkType.setLinkType(link.getLinkType())
                linkType.setLinkPrefix(link.getLinkPrefix())
                linkType.setLinkValue(link.getLinkValue())
                // Kept in BrochureUtils rather than in this dialog, so it remains readable after
                // the sheet closes.
                BrochureUtils.lastLinkType = linkType
                // Sticker type 1 becomes a text sticker; any other type is an image sticker loaded
                // from sticker_img.
                if (link.getStickerType() == 1) {
                    // Newlines become spaces, so the sticker text carries no line breaks of its
                    // own.
                    val fixedText = link.getStickerText().replace("\n", " ")
                    val textInfo = TextInfo()
                    textInfo.oRDER = View.generateViewId() - 1
                    textInfo.tEXT = fixedText
                    textInfo.fONT_NAME = "Montserrat-Medium.ttf"
                    textInfo.minTextSizePixels = 50f
                    val textSticker = TextSticker(activityReference)
                    textSticker.textInfo = textInfo
                    textSticker.setText(fixedText)
                    textSticker.label = textInfo.fONT_NAME
                    textSticker.setTypeface(
                        activityReference.loadTypeface(textInfo.fONT_NAME)
                    )
                    // MEASURED_STATE_MASK used as a color int is opaque black.
                    textSticker.setTextColor(ViewCompat.MEASURED_STATE_MASK)
                    textSticker.setTextSize(textInfo.minTextSizePixels)
                    textSticker.setLetterSpacing(0.0f)
                    textSticker.setLetterSpacing(1.0f)
                    textSticker.setUnderline(true)
                    textSticker.shadowColor = 0
                    textSticker.shadowRadius = 0
                    textSticker.alignment = Layout.Alignment.ALIGN_CENTER
                    textSticker.setCurveAngle(0.0f)
                    textSticker.buildLayout()
                    // The sticker is added only when the current fragment is the editor; the panel
                    // switch below runs either way.
                    if (activityReference.hasEditorFragment()) {
                        // This cast is guarded by hasEditorFragment. Without that check it would
                        // throw for any other fragment.
                        val stickerFragment = activityReference.currentFragment() as BrochureEditorFragment
                        val stickerView: StickerView = stickerFragment.stickerView
                        stickerView.addSticker(textSticker)
                        stickerView.setLocked(true)
                    }
                    // When the text-edit panel is invisible, this swaps the sticker panels for the
                    // text panels.
                    if (activityReference.binding.layTextEdit.visibility == View.INVISIBLE) {
                        activityReference.binding.stickerLayoutTab.visibility = View.GONE
                        activityReference.binding.layStkrMain.visibility = View.INVISIBLE
                        activityReference.binding.layTextMain.visibility = View.VISIBLE
                        activityReference.binding.layTextEdit.visibility = View.VISIBLE
                    }
                } else if (activityReference.hasEditorFragment()) {
                    val stickerFragment = activityReference.currentFragment() as BrochureEditorFragment
                    val parsedUri: Uri? = Uri.parse(link.getStickerImg())
                    if (parsedUri != null) {
                        val context: Context? = stickerFragment.getContext()
                        if (context != null) {
                            // Saving runs on the IO dispatcher in the editor fragment's
                            // lifecycleScope, so it is cancelled if that fragment is destroyed.
                            stickerFragment.lifecycleScope.launch(Dispatchers.IO) {
                                saveLinkSticker(context, parsedUri, stickerFragment)
                            }
                        }
                    }
                }
                // Called for every non-null link once brochureActivity is set, whatever the
                // sticker type and even when no editor fragment is present.
                activityReference.onLinkAdded()
            }
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These values are shared across all instances; the show listener writes them and onSlide
     * reads them.
     */
    companion object {
        var collapsedTopMargin = 0
        var headerOffset = 0
        var expandedHeight = 0
    }
}
