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
                val dialog1 = dialog as AlertDialog
                val owner_ = owner as NewHomeMain

                dialog1.dismiss()
                // finishAffinity also finishes the activities below this one in the task.
                owner_.finishAffinity()
                owner_.finish()
            }
            else->{
                val owner_ = owner as CustomAd
                AdUtils.onInstallClick(dialog as AdUtils?, owner_, view!!)
            }
        }


    }
}
