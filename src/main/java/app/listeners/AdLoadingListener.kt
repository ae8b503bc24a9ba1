/*
 * Handles a full-screen ad load on the home activity: either outcome dismisses the loading dialog,
 * then success shows the ad and error opens the next activity.
 */
package app.listeners

import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.admanage.AdsFullScreen

class AdLoadingListener(private val activity: NewHomeMain) : AdsFullScreen.LoadingListener {
    override fun onSuccess() {

        activity.loadingDialog?.dismiss()
        activity.adsFullScreen?.displayAds()
    }

    override fun onRedirect() {

    }

    override fun onError() {

        activity.loadingDialog?.dismiss()
        activity.adsFullScreen?.openNextActivity()
    }
}
