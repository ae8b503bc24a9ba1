/*
 * Shows the settings screen: it hides the host's header and action bar and loads four switches
 * from stored preferences. It then wires every row, label, icon and button to a single click
 * handler. Snapping, gridlines and haptic feedback default to on, and the safe area defaults to
 * off. Each switch gets its own listener object, which is handed the binding and this fragment.
 * The click handler either flips a switch or starts another screen: a share sheet, the store page,
 * or BaseFragmentActivity. `mBinding` is lateinit, so the handler and listeners depend on
 * onCreateView having run first.
 */
package app.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentSettingBinding
import app.common.AppPreferences
import app.util3.BrochureUtils
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity
import org.koin.android.ext.android.get

/**
 * Settings screen. The four switches mirror stored preferences. Rows, labels and guide icons,
 * along with the bottom buttons, all report to onClick; the guide icons have no action.
 */
class SettingFragment : BaseActivityFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSettingBinding
    /**
     * AppPreferences is fetched from Koin on first use rather than when the fragment is built. It
     * is exposed as a public property so code holding the fragment can read it.
     */
    private val preferenceLazy by lazy {
        get<AppPreferences>()
    }
    val preferenceClass: AppPreferences get() = preferenceLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the fragment is not hosted by a base activity, because the header and
        // action bar must be reachable here.
        val parentActivity = baseActivity!!
        parentActivity.headerView?.visibility = View.GONE
        if (parentActivity.supportActionBar != null) {
            parentActivity.supportActionBar?.hide()
        }

        // Each switch's default applies only while its key has never been stored.
        val isSnapEnable = preferenceClass.preferences.getBoolean("is_canvas_snapping_enable", true)
        mBinding.switchSnapping.isChecked = isSnapEnable

        val isGridEnable = preferenceClass.preferences.getBoolean("is_canvas_gridlines_enable", true)
        mBinding.switchGridlines.isChecked = isGridEnable

        val isHapticEnable = preferenceClass.preferences.getBoolean("is_haptic_enable", true)
        mBinding.switchHaptic.isChecked = isHapticEnable

        val isSafeAreaEnable = preferenceClass.preferences.getBoolean("is_safe_area_enable", false)
        mBinding.switchSafeArea.isChecked = isSafeAreaEnable

        preferenceClass.getBoolean("isPurchase")

        mBinding.run {
            relativeEditorSnapping.setOnClickListener(this@SettingFragment)
            relativeEditorGridlines.setOnClickListener(this@SettingFragment)
            relativeHaptic.setOnClickListener(this@SettingFragment)
            relativeSafeArea.setOnClickListener(this@SettingFragment)
            txtSnapping.setOnClickListener(this@SettingFragment)
            txtGridlines.setOnClickListener(this@SettingFragment)
            txtHaptic.setOnClickListener(this@SettingFragment)
            txtSafeArea.setOnClickListener(this@SettingFragment)
            imgGuideSnapping.setOnClickListener(this@SettingFragment)
            imgGuideGridLines.setOnClickListener(this@SettingFragment)
            imgGuideHaptic.setOnClickListener(this@SettingFragment)
            imgGuideSafeArea.setOnClickListener(this@SettingFragment)

            // The switch listeners are attached after the stored states are set, so loading the
            // states does not trigger them. Calling toggle() from onClick does trigger them, just
            // like a direct tap.
            switchSnapping.setOnCheckedChangeListener(
                SnappingToggleListener(
                    mBinding,
                    this@SettingFragment
                )
            )
            switchGridlines.setOnCheckedChangeListener(
                GridlinesToggleListener(
                    mBinding,
                    this@SettingFragment
                )
            )
            switchHaptic.setOnCheckedChangeListener(
                HapticToggleListener(
                    mBinding,
                    this@SettingFragment
                )
            )
            switchSafeArea.setOnCheckedChangeListener(
                SafeAreaToggleListener(
                    mBinding,
                    this@SettingFragment
                )
            )


        }

            mBinding.btnPrivacyPolicy.setOnClickListener(this)
            mBinding.btnMoreApp.setOnClickListener(this)
            mBinding.btnRateUs.setOnClickListener(this)
            mBinding.btnShare.setOnClickListener(this)
            mBinding.btnPremium.setOnClickListener(this)
            mBinding.btnBack.setOnClickListener(this)
    }


    companion object {
        const val NO_FLAG = 0
    }


    override fun onClick(v: View?) {
        // When the host activity is gone, no action runs and no activity is started.
        if (!BrochureUtils.isActivityAlive(baseActivity)) return

        when (v?.id) {
            // A row or its label toggles the row's switch, whose listener stores the setting.
            R.id.relativeEditorSnapping, R.id.txtSnapping -> mBinding.switchSnapping.toggle()
            R.id.relativeEditorGridlines, R.id.txtGridlines -> mBinding.switchGridlines.toggle()
            R.id.relativeHaptic, R.id.txtHaptic -> mBinding.switchHaptic.toggle()
            R.id.relativeSafeArea, R.id.txtSafeArea -> mBinding.switchSafeArea.toggle()

            R.id.btnBack -> {
                baseActivity?.finishAfterTransition()
            }

            R.id.btnMoreApp -> {

            }

            // This is an implicit send intent with plain text, so any app that accepts text/plain
            // may receive the message.
            R.id.btnShare -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey, download this app at: https://play.google.com/store/apps/details?id=com.evroza.brochermaker"
                )
                sendIntent.type = "text/plain"
                this.startActivity(sendIntent)

            }

            // The market scheme is tried first. If no app handles it, ActivityNotFoundException
            // leads to the web store page with the same id query.
            R.id.btnRateUs -> {
                try {
                    startActivity(createStoreIntent("market://details"))
                } catch (e: ActivityNotFoundException) {
                    startActivity(createStoreIntent("https://play.google.com/store/apps/details"))
                }
            }

            R.id.btnPrivacyPolicy -> {
                val bundle = Bundle()
                bundle.putString("come_from", "setting")

                if (BrochureUtils.isActivityAlive(baseActivity)) {

                    // The privacy and premium launches differ only in the EXTRA_FRAGMENT_SIGNUP
                    // value, 3 here and 2 below. Both send a bundle marking the settings screen as
                    // the source.
                    val b1 = Intent(baseActivity, BaseFragmentActivity::class.java)
                    b1.putExtra("bundle", bundle)
                    b1.putExtra("EXTRA_FRAGMENT_SIGNUP", 3)
                    startActivity(b1)
                }
            }

            R.id.btnPremium -> {
                val bundle = Bundle()
                bundle.putString("come_from", "setting")

                if (BrochureUtils.isActivityAlive(baseActivity)) {
                    val b = Intent(baseActivity, BaseFragmentActivity::class.java)
                    b.putExtra("bundle", bundle)
                    b.putExtra("EXTRA_FRAGMENT_SIGNUP", 2)
                    startActivity(b)
                }
            }
        }
    }

    // Builds a store link for this app's package
    private fun createStoreIntent(link: String): Intent {
        val packageName = context?.packageName
        val uri = Uri.parse(String.format("%s?id=%s", link, packageName))
        val storeIntent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY drops the store screen from the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task in recents.
        storeIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        return storeIntent
    }
}
