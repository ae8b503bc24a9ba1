package app.listeners

import android.app.Activity
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

/**
 * Panel and font picker callbacks for the editor; panel type 1 selects this panel.
 */
class BrochureEditorListener(
    private val activity: CreateBrochureActivity
) : PanelListener , ItemSelectListener{
    override fun onIdle() {
      }

    override fun onCommit() {
          CreateBrochureActivity.dismissPanels(activity)
        activity.closeSpacingPanel()
          }

    override fun onProgress(progress: Int) {

        // Open panels are dismissed on every progress step before the new value is applied.
        CreateBrochureActivity.dismissPanels(activity)
        CreateBrochureActivity.setProgress(activity, progress)

    }

    override fun onTabSelected() {


        activity.panelType = 1
        CreateBrochureActivity.showPanel(activity)
    }

    override fun onValuePicked(itemId: Int, value: Any?, v: Activity) {

        // value must be a String; a null or other type throws here.
        val data = value as String
        val fontName = data as String
        this.activity.applyFontName(fontName)
    }

}
