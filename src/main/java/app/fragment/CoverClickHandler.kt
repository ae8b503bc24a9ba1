/*
 * Opens the image screen for a chosen cover by putting the CoverModel into an Intent for
 * ImageActivity under the "isRatio" extra and starting it from the picker fragment through the
 * static helper.
 */
package app.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import app.model.CoverModel
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.safedk.android.utils.Logger

class CoverClickHandler(private val fragment: TemplatePickerFragment) : Function1<CoverModel, Unit?> {
    override operator fun invoke(coverModel: CoverModel) {
        val intent = Intent(fragment.context, ImageActivity::class.java)
        intent.putExtra("isRatio", coverModel)
        safeDkStartActivity(
            fragment,
            intent
        )
    }

    companion object {
        @JvmStatic
        fun safeDkStartActivity(instance: Fragment?, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            // A null intent only logs and returns; a null fragment with a non-null intent throws
            // at the !! below.
            if (intent == null) {
                return;
            }
            instance!!.startActivity(intent)
        }
    }
}
