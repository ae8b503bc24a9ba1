/*
 * Selects the first save-size row in the size dialog. It stores an output size scaled by 1.5 from
 * the given aspect pair, highlights that row and gives the other two rows the premium background.
 * The width and height fields are filled with the scaled values while their watchers are detached,
 * and the shared flag is set to true at the end.
 */
package app.listeners

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.binding.FilterOptionsBinding
import kotlin.jvm.internal.Ref.BooleanRef

class SaveSizeClickListener2(
    private val activity: CreateBrochureActivity,
    private val dialogBinding: FilterOptionsBinding,
    private val sizeAspect: List<String>,
    private val isPro: BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {

        // For ["1080", "1920"] this gives "1620:2880"; a non-numeric entry throws
        // NumberFormatException.
        activity.saveSize =
            (sizeAspect[0].toInt() * 1.5).toInt().toString() + ":" + (sizeAspect[1].toInt() * 1.5).toInt().toString()
        dialogBinding.firstRow.background = ResourcesCompat.getDrawable(
            activity.getResources(), R.drawable.border_rect_blue, null
        )
        dialogBinding.lastRow.background =
            ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_premium_, null)
        dialogBinding.secondRow.background =
            ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_premium_, null)

        val widthWatch = activity.widthWatcher
        // Removing the watchers first keeps the setText calls below from reaching them as if the
        // user had typed.
        dialogBinding.editText2.removeTextChangedListener(widthWatch)
        val heightWatch = activity.heightWatcher
        dialogBinding.editText1.removeTextChangedListener(heightWatch)

        dialogBinding.editText1.setText((sizeAspect[1].toInt() * 1.5).toInt().toString())
        dialogBinding.editText2.setText((sizeAspect[0].toInt() * 1.5).toInt().toString())

        dialogBinding.editText2.addTextChangedListener(activity.widthWatcher)
        dialogBinding.editText1.addTextChangedListener(activity.heightWatcher)

        isPro.element = true
    }


}
