/*
 * Shared click handler that casts data, extra and callback to different types depending on action.
 * For action 0 it disables the row's right layout and swaps the given dialog for a non-cancelable
 * "Please Wait" loading dialog built in code. It then reads the ad settings from preferences. If
 * the user has not purchased and a network is available, it starts loading a rewarded ad and
 * returns. Otherwise it dismisses the loading dialog and shows a "No Ads" alert. Any other action
 * forwards the popup, the action type and the view to ZoomImageView.onClipItemClick.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.ItemRowBinding
import app.model.AdmobAdsId
import app.model.AppResponse
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.ZoomImageView
import sticker.ActionType

/**
 * The constructor arguments are untyped so that one class can serve both paths; each argument must
 * match the type cast for its action, or onClick throws ClassCastException.
 */
class DialogClickHandler(
    private val data: Any,
    private val extra: Any,
    private val callback: KeyEvent.Callback,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val binding = data as ItemRowBinding
                val dialog = extra as AlertDialog
                val activity = callback as CreateBrochureActivity
                // Disabled so the row ignores further taps; nothing in this handler enables it
                // again.
                binding.rightLayout.isEnabled = false
                dialog.dismiss()
                val customFont = Typeface.createFromAsset(activity.assets, "font/VisbyRoundCF-Medium.otf")
                // Built by hand: a vertical layMain holds a header line above a horizontal row
                // that contains the spinner and the message.
                var layMain = LinearLayout(activity)
                layMain.orientation = LinearLayout.VERTICAL
                layMain.setPadding(20, 20, 20, 20)
                layMain.gravity = Gravity.CENTER
                var layMainParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layMainParams.setMargins(5, 5, 5, 5)
                layMainParams.gravity = Gravity.CENTER
                layMain.layoutParams = layMainParams

                val layout = LinearLayout(activity)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 5, 0, 0)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                layout.layoutParams = layoutParams
                layout.gravity = Gravity.CENTER

                val progress = ProgressBar(activity)
                progress.isIndeterminate = true
                progress.setPadding(0, 0, 20, 0)
                // The progress bar reuses the row's layoutParams, so it gets the same 5px top
                // margin and vertical centering.
                progress.layoutParams = layoutParams

                val textViewParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                textViewParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                textViewParams.setMargins(5, 0, 0, 0)

                val textView = TextView(activity)
                textView.text = "Loading Rewarded Ad...!"
                textView.setTextColor(Color.parseColor("#000000"))
                textView.typeface = customFont
                // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX to keep
                // the size from being scaled twice.
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen._12ssp)
                )
                textView.layoutParams = textViewParams

                val tv = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tv.gravity = Gravity.LEFT

                val header = TextView(activity)
                header.text = "Please Wait"
                header.setTextColor(Color.parseColor("#000000"))
                header.typeface = customFont
                header.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen._15ssp)
                )
                header.layoutParams = tv

                layout.addView(progress)
                layout.addView(textView)
                layMain.addView(header)
                layMain.addView(layout)

                var builder = AlertDialog.Builder(activity)
                builder.setCancelable(false)
                builder.setView(layMain)

                var loadingDialog = builder.create()
                // The existing window attributes are copied and only width and height are changed
                // to WRAP_CONTENT, so the dialog shrinks to fit its content and keeps its other
                // window settings.
                if (loadingDialog.window != null) {
                    var layoutParams1 = WindowManager.LayoutParams()
                    layoutParams1.copyFrom(loadingDialog.window?.attributes)
                    layoutParams1.width = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT
                    loadingDialog.window?.attributes = layoutParams1
                }

                // Kept on the activity so the dialog can be dismissed from outside this handler,
                // as the no-ads path below does through this same field.
                activity.loadingDialog = loadingDialog
                loadingDialog.show()

                // Uses the first entry of the saved ads_data JSON. A null response, a null or
                // empty data list, or malformed JSON all fall back to defaultAppInfo.
                val appData = try {
                    val gson = Gson()
                    val type = ItemListTypeToken().type
                    val data: AppResponse? = gson.fromJson(activity.appPreferences().preferences.getString("ads_data", ""), type)
                    if (data != null) data.data?.let {
                        it.firstOrNull() ?: activity.defaultAppInfo()
                    } ?: activity.defaultAppInfo() else activity.defaultAppInfo()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    activity.defaultAppInfo()
                }

                // Purchased users skip straight to the no-ads alert below, and so do unpurchased
                // users with no usable network.
                if (!activity.appPreferences().getBoolean("isPurchase")) {
                    val connectivityManager = activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    // API 29 and up check the active network for a cellular, Wi-Fi or Ethernet
                    // transport; older versions rely on NetworkInfo.isConnected.
                    val isConnected = if (Build.VERSION.SDK_INT >= 29) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(
                            connectivityManager.activeNetwork
                        )
                        networkCapabilities != null && (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        activeNetwork != null && activeNetwork.isConnected
                    }
                    if (isConnected) {
                        // A load starts only when adsType is "1" and the AdMob id list is
                        // non-null; whenever a connection exists, the method returns here and
                        // skips the no-ads alert.
                        if (appData.adsType == "1" && appData.admobAdsId != null) {
                            val adRequest = AdRequest.Builder().build()
                            // Uses the video unit of the first AdmobAdsId; if that entry or its
                            // video field is null, the reward_ad_unit_id string resource is used
                            // instead.
                            val adId = "${(appData.admobAdsId[0] as AdmobAdsId?)?.video ?: activity.getString(R.string.reward_ad_unit_id)}"

                            // The load runs asynchronously, and RewardedAdLoadListener receives
                            // either the loaded ad or the failure.
                            RewardedAd.load(activity, adId, adRequest, RewardedAdLoadListener(activity))
                        }
                        return
                    }
                }
                activity.loadingDialog?.dismiss()
                activity.showAlert("No Ads", "No Video Ads for you. Please buy pro version")
            }
            else -> {
                // For any action other than 0, data is the popup, extra is the chosen ActionType,
                // and callback is the ZoomImageView that handles the click.
                ZoomImageView.onClipItemClick(data as PopupWindow, extra as ActionType, callback as ZoomImageView, view)
            }
        }
    }
}
