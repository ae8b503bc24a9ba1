/*
 * Handles a tap on one aspect-ratio choice in the filter options dialog. It records the ratio on
 * the activity as a "W:H" string and restyles the three dialog rows. It then writes the width and
 * height into the two edit texts and sets the shared pro flag back to false.
 */
package app.listeners

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.FilterOptionsBinding
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import kotlin.jvm.internal.Ref

class AspectRatioClickListener(
    val activity: CreateBrochureActivity,
    val dialogBinding: FilterOptionsBinding,
    val list: List<String>,
    val isProRef: Ref.BooleanRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        // list holds the width and then the height as integer strings, so ["16","9"] gives "16:9".
        // Multiplying by 1.0 and converting back to Int leaves each value unchanged. A non-numeric
        // entry throws NumberFormatException, and a list with fewer than two items throws
        // IndexOutOfBoundsException.
        val rato_per = ((list[0].toInt() * 1.0).toInt().toString() + ":"
                + (list[1].toInt() * 1.0).toInt())
        activity.saveSize = rato_per
        val drawable = ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.border_rect_blue,
            null
        )
        dialogBinding.apply {
            secondRow.background = drawable
            val premiumDrawable = ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.bg_premium_,
                null
            )
            frameRow.background = premiumDrawable
            val drawable2 = ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.bg_premium_,
                null
            )

            firstRow.background = drawable2
            val widthWatcher = activity.widthWatcher
            // The watchers are detached before setText and reattached afterwards, because setText
            // fires TextWatchers and they would otherwise react to these programmatic values.
            dialogBinding.editText2.removeTextChangedListener(widthWatcher)
            val heightWatcherC = activity.heightWatcher
            dialogBinding.editText1.removeTextChangedListener(heightWatcherC)
            // editText1 takes the height from list[1] and editText2 takes the width from list[0].
            dialogBinding.editText1.setText((list[1].toInt() * 1.0).toInt().toString())
            dialogBinding.editText2.setText((list[0].toInt() * 1.0).toInt().toString())
            dialogBinding.editText2.addTextChangedListener(activity.widthWatcher)
            dialogBinding.editText1.addTextChangedListener(activity.heightWatcher)
            // isProRef is a Ref.BooleanRef, so whoever created it sees this false.
            isProRef.element = false
        }
    }
}
