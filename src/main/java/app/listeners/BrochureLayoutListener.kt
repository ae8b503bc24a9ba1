package app.listeners

import callbacks.BrochureActionListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureLayoutListener(private val activity: CreateBrochureActivity) : BrochureActionListener {
    override fun onPrimaryAction() {
        activity.clearStateTracker()
        activity.nm = 4
        activity.showItems(activity.layoutItems)
    }

    override fun onSecondaryAction() {
        activity.nm = 4
        activity.refreshItems()
    }

    override fun onCleared() {}

    override fun onSelectionChanged(selectedIndex: Int) {
        activity.clearStateTracker()
        activity.selectLayout(selectedIndex)

    }

}
