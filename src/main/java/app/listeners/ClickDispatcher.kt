/*
 * Routes one click to a close or back action chosen by kind, casting target to the type that kind
 * expects. Kind 0 dismisses a bottom sheet dialog, 1 goes back from the colour image picker, 2
 * hands the view to the full-screen ad's close handler, 3 clicks the editor's layer controls
 * button, and any other kind goes back from the photo picker.
 */
package app.listeners

import android.view.View
import app.fragment.DragListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.PickColorImageActivity
import com.evroza.brochermaker.admanage.AdsFullScreen
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity

class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target of the wrong type for its kind fails its cast with a ClassCastException.
        when (kind) {
            0 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()


            }
            1 -> {
                val activity = target as PickColorImageActivity
                activity.onBackPressed()


            }
            2 -> {
                AdsFullScreen.customAdCloseClick(target as AdsFullScreen, v)
            }
            3 -> {
                val fragment = target as DragListFragment
                val activity =
                    fragment.getActivity() as CreateBrochureActivity
                val binding = activity.binding
                binding.btnLayControls.performClick()
            }
            else -> {
                val activity = target as UnsplashPickerActivity
                activity.onBackPressed()


            }

        }

    }
}
