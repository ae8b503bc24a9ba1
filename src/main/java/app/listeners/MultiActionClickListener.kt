/*
 * One click listener that dispatches on kind to six unrelated targets, casting target to the type
 * each kind expects. Kind 0 toggles a dialog checkbox, and kind 1 builds and launches the
 * CreateBrochureActivity intent from EditActivity. Kind 2 deletes a page in PageManagerDialog, and
 * kind 3 backs out of SearchResultFragD. Kind 4 and every other value delegate to static handlers
 * on PathClip and GradientColorPickerDialog. A target of the wrong type for its kind throws
 * ClassCastException on the first click.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.view.View
import app.binding.FilterOptionsBinding
import app.util3.BrochureUtils
import app.fragment.PageManagerDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.fragment.SearchResultFragD
import com.evroza.brochermaker.view.PathClip
import com.evroza.brochermaker.view.gradient.GradientColorPickerDialog

class MultiActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                target as FilterOptionsBinding
                target.apply {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }

            1 -> {
                target as EditActivity
                target.apply {
                    nextIntent = Intent(target, CreateBrochureActivity::class.java)
                    val templateId = this@apply.posterCo
                    // The template id travels through a static field on CreateBrochureActivity
                    // rather than the intent, so it must be set before the activity starts.
                    CreateBrochureActivity.pendingTemplate = templateId
                    val intent = nextIntent
                    intent?.putExtra("profile", "Background")
                    val intent2 = nextIntent
                    intent2?.putExtra("catId", 1)
                    val intent3 = nextIntent
                    intent3?.putExtra("loadUserFrame", false)
                    val intent4 = nextIntent
                    intent4?.putExtra("ratio", ratio)
                    val intent5 = nextIntent
                    intent5?.putExtra("Temp_Type", "MY_TEMP")
                    val maxInterstitialAd = interstitialAd
                    // With a ready ad and no purchase, this branch only shows the ad and neither
                    // starts nextIntent nor finishes.
                    if (maxInterstitialAd != null && maxInterstitialAd.isReady) {
                        if (!appPreferences.getBoolean("isPurchase")) {
                            interstitialAd!!.showAd()
                        } else {
                            startActivity(nextIntent)
                            finish()
                        }
                    } else {
                        startActivity(nextIntent)
                        finish()
                    }
                }
            }

            2 -> {
                target as PageManagerDialog
                target.apply {
                    // Exactly two pages blocks deletion with a message; any other count goes on to
                    // the checks below.
                    if (pages != null && pages!!.size == 2) {
                        showMessage(getString(R.string.all_page_delete_error))
                        return
                    }
                    if (currentPosition < 0) return

                    // currentPosition must be below size - 1. With 4 pages, for example, positions
                    // 0 to 2 can be deleted but 3 cannot.
                    if (pages == null || pages!!.size <= 0 || currentPosition >= pages!!.size - 1) return

                    if (pageAdapter == null) return
                    // Deletion waits until pageList is idle (scrollState 0) and isn't computing a
                    // layout. A click at any other moment does nothing.
                    if (pageList == null || pageList!!.isComputingLayout || pageList!!.scrollState != 0) return

                    // The selection is reset first. deletePage is posted to the current thread's
                    // looper, so it runs after this click handler returns.
                    BrochureUtils.selectedPageIndex = -1
                    Handler().post { deletePage() }
                }
            }

            3 -> {
                target as SearchResultFragD
                target.onBackPressed()
            }

            4 -> {
                target as PathClip
                // The clicked view is passed along so the static handler can tell which control
                // fired.
                PathClip.onSetupClick(target, view)
            }

            else -> {
                target as GradientColorPickerDialog
                GradientColorPickerDialog.onColorViewClick(target, view)
            }
        }
    }
}
