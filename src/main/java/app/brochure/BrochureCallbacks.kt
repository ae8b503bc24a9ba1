package app.brochure

import android.widget.RelativeLayout
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.ColorDropper
import kotlin.jvm.internal.Ref

/**
 * Closes the colour dropper when a touch lands outside it. (R8 had merged a library's guarded
 * request runner into this class; that half is library code and stays out.)
 */

internal class BrochureCallbacks(private val handler: Any, private val argument: Any) : ColorDropper.CloseColorPickerListener {

    /**
     * Needs handler as CreateBrochureActivity and argument as a Ref holding a RelativeLayout;
     * otherwise the casts throw.
     */
    override fun onSelected(color: Int, hex: String?) {
        val activity = handler as CreateBrochureActivity
        val stickerView = argument as Ref.ObjectRef<*>
        val dropper = activity.colorDropper
        // With no open dropper there is nothing to remove, so repeated calls do nothing.
        if (dropper != null) {
            (stickerView.element as RelativeLayout).removeView(dropper)
            activity.colorDropper?.clearData()
            activity.colorDropper = null
            if (!activity.colorDropperClosed) {
                activity.colorDropperClosed = true
            }
        }
    }
}
