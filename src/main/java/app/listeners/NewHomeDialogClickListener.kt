package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.model.CustomAd
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.admanage.AdUtils

/**
 * The type parameters are cast only on click. Mode 0 needs an AlertDialog and a NewHomeMain,
 * other modes need a CustomAd owner. A wrong pair throws ClassCastException.
 */
class NewHomeDialogClickListener<T,U>(private val dialog: T,private val owner:U, private val mode:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                val alertDialog = dialog as AlertDialog
                val homeActivity = owner as NewHomeMain

                alertDialog.dismiss()
                // finishAffinity also finishes the activities below this one in the task.
                homeActivity.finishAffinity()
                homeActivity.finish()
            }
            else->{
                val customAd = owner as CustomAd
                AdUtils.onInstallClick(dialog as AdUtils?, customAd, view!!)
            }
        }


    }
}
