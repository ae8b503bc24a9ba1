/*
 * One click-listener type that serves three unrelated actions, chosen by mode. Its four
 * constructor slots are typed Any? and are cast on each click to what that mode needs. Mode 0
 * checks a custom width and height and then saves or asks for premium. Mode 1 resets the size
 * fields to 80 percent of the aspect. Other modes share a design's saved page images. A slot
 * holding the wrong type for its mode throws ClassCastException on click.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.binding.FilterOptionsBinding
import app.fragment.DesignListFragment
import app.model.TemplateItem
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Slots are positional. Mode 0 takes a binding, an activity, an AlertDialog and a BooleanRef, and
 * mode 1 puts the aspect list in the dialog slot. Other modes take a BottomSheetDialog, a
 * DesignListFragment, a TemplateItem and a Context, in that order.
 */
class SaveSizeClickListener(private val binding:Any?,private val activity: Any?,private val dialog: Any?,private val isPro:Any?,private val mode:Int): View.OnClickListener {

    /**
     * Builds mode 1, with the aspect list filling the dialog slot.
     */
    constructor(activity: CreateBrochureActivity,
            binding:FilterOptionsBinding,
            saveSizeAspect:List<String>, isPro: Ref.BooleanRef):this(binding,activity,saveSizeAspect, isPro,1)

    override fun onClick(v: View?) {
        when(mode){
            0->{
                val binding_ = binding as FilterOptionsBinding
                val activity_ = activity as CreateBrochureActivity
                val dialog_ = dialog as AlertDialog
                val isPro_ = isPro as Ref.BooleanRef

                // editText1 is read as height and editText2 as width; only the width is
                // range-checked below.
                val editTextHeight: EditText = binding_.editText1
                val editTextWidth: EditText = binding_.editText2

                // An empty width stops here with the size toast and keeps the dialog open.
                if (editTextWidth.text.toString().isEmpty()) {
                    AppUtils.showToast(
                        activity_,
                        Toast.LENGTH_SHORT,
                        activity_.getString(R.string.size_larger_more)
                    )
                } else {
                    // Any exception, including a NumberFormatException from non-numeric or
                    // too-large input, is caught and dropped after the dialog has already been
                    // dismissed.
                    try {
                        dialog_.dismiss()
                        // Width is already known to be non-empty, so this depends on the height;
                        // an empty height gives the empty-text toast.
                        if (editTextWidth.text.isNotEmpty() && editTextHeight.text.isNotEmpty()) {
                            val hl = editTextWidth.text.toString().toInt()
                            // Stored as "width:height" before the range checks, so it changes even
                            // when the width is rejected; for example, 1200 and 900 give
                            // "1200:900".
                            activity_.saveSize = "${editTextWidth.text.toString().toInt()}:${editTextHeight.text.toString().toInt()}"
                            // Width must lie within 500 to 3000 inclusive: 499 or 3001 shows a
                            // toast and nothing is saved.
                            if (hl < 500) {
                                AppUtils.showToast(
                                    activity_,
                                    Toast.LENGTH_SHORT,
                                    activity_.getString(R.string.size_larger_more)
                                )
                            } else if (hl > 3000) {
                                AppUtils.showToast(
                                    activity_,
                                    Toast.LENGTH_SHORT,
                                    activity_.getString(R.string.size_larger_2048)
                                )
                            } else if (activity_.appPreferences().getBoolean("isPurchase") || !isPro_.element) {
                                // Reached when the user has purchased or the size is not pro; the
                                // checkbox state is stored on the activity before saveImage runs.
                                activity_.saveOptionChecked = binding_.checkBox.isChecked
                                activity_.saveImage()
                            }else{
                                // The dialog was already dismissed above, so this second call has
                                // no further effect.
                                dialog_.dismiss()
                                activity_.showPremiumDialog()

                            }
                        } else {
                            AppUtils.showToast(
                                activity_,
                                Toast.LENGTH_SHORT,
                                activity_.getString(R.string.empty_text)
                            )
                        }
                    } catch (ignored: Exception) {

                    }
                }
            }
            1->{
                // Mode 1 sets the default "1440" size and fills the fields from the current
                // aspect.
                val activity_ = activity as CreateBrochureActivity
                val binding_ = binding as FilterOptionsBinding
                // The aspect list holds the width at index 0 and the height at index 1, as
                // strings.
                val saveSizeAspect_ = dialog as List<String>
                val isPro_ = isPro as Ref.BooleanRef

                val editTextHeight: EditText = binding_.editText1
                val editTextWidth: EditText = binding_.editText2
                activity_.saveSize = "1440"
                // Highlights the frame row and gives the other two rows the premium background.
                binding_.frameRow.background = ResourcesCompat.getDrawable(
                    activity_.resources,
                    R.drawable.border_rect_blue,
                    null
                )
                binding_.secondRow.background = ResourcesCompat.getDrawable(
                    activity_.resources,
                    R.drawable.bg_premium_,
                    null
                )
                binding_.firstRow.background = ResourcesCompat.getDrawable(
                    activity_.resources,
                    R.drawable.bg_premium_,
                    null
                )
                // The watchers are removed while the texts are set so that the programmatic change
                // does not trigger them, and are added back afterwards.
                editTextWidth.removeTextChangedListener(activity_.widthWatcher)
                editTextHeight.removeTextChangedListener(activity_.heightWatcher)
                // Uses 80 percent, truncated: an aspect of 1080 by 1350 gives width 864 and height
                // 1080.
                editTextHeight.setText(
                    (0.8 * saveSizeAspect_[1].toInt()).toInt().toString()
                )
                editTextWidth.setText(
                    (0.8 * saveSizeAspect_[0].toInt()).toInt().toString()
                )
                editTextWidth.addTextChangedListener(activity_.widthWatcher)
                editTextHeight.addTextChangedListener(activity_.heightWatcher)

                // Clears the pro flag that mode 0 checks before saving.
                isPro_.element = false

            }
            else->{
                // Other modes share every saved page image of the chosen design.
                val dialog_ = binding as BottomSheetDialog
                val fragment = activity as DesignListFragment
                val template = dialog as TemplateItem
                val context =isPro as Context

                dialog_.dismiss()

                val shareImageList = ArrayList<Uri>()
                // Collects the saveImage URI of each template row stored under the design's
                // tempId.
                val thumbnailList: MutableList<String?> =
                    fragment.db.getTemplates(template.tempId).mapTo(ArrayList()) { it.saveImage }

                // Each URI is resolved to a file path through the media store DATA column, and
                // only URIs whose file still exists are shared.
                for (shareFileUri in thumbnailList) {
                    val cursor =
                        context.contentResolver.query(
                            Uri.parse(shareFileUri),
                            listOf(MediaStore.Images.Media.DATA).toTypedArray(),
                            null,
                            null,
                            null
                        )

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val imageLocation = cursor.getString(0)
                            if (File(imageLocation).exists()) {
                                shareImageList.add(Uri.parse(shareFileUri))
                            }
                        } else {
                            // An empty or null cursor shows the no-image dialog once for each such
                            // URI, so several missing images show it several times.
                            fragment.showNoImageDialog()
                        }
                        // The cursor is closed on every path where the query returned one.
                        cursor.close()
                    } else {
                        fragment.showNoImageDialog()
                    }
                }

                // Nothing is sent when no file exists.
                if (shareImageList.isNotEmpty()) {
                    try {
                        val i = Intent()
                        i.action = Intent.ACTION_SEND_MULTIPLE
                        i.putExtra(Intent.EXTRA_STREAM, shareImageList)
                        i.type = "image/jpeg"
                        // All images go out as image/jpeg through the system chooser.
                        context.startActivity(
                            Intent.createChooser(
                                i,
                                context.resources.getText(R.string.send_to)
                            )
                        )
                        shareImageList.clear()
                    } catch (ignored: ActivityNotFoundException) {
                        // With no app able to receive the images, only a short toast is shown.
                        Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }

    }
}
