package app.brochure

import android.widget.RelativeLayout
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.ColorDropper
import kotlin.jvm.internal.Ref
import request.Request2
import sync.SyncGuard.Executable

/**
 * Shared callback: runs a guarded request or closes the color dropper
 */

internal class BrochureCallbacks(private val handler: Any, private val argument: Any) : Executable, ColorDropper.CloseColorPickerListener {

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
    /**
     * This path instead needs handler as BrochureHandler and argument as Request2.
     */
    override fun execute(): Any? {
        return (handler as BrochureHandler).dispatcher.dispatch(argument as Request2)
    }
}
