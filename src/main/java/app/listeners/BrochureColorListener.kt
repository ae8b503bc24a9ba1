package app.listeners

import callbacks.BrochureActionListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureColorListener(private val activity: CreateBrochureActivity) : BrochureActionListener {
    override fun onPrimaryAction() {
        activity.clearStateTracker()
        activity.nm = 5
        activity.showItems(activity.colorItems)
    }

    override fun onSecondaryAction() {
        activity.nm = 5
        activity.refreshItems()
    }

    override fun onCleared() {
    }

    override fun onSelectionChanged(selectedIndex: Int) {
        activity.clearStateTracker()
        activity.selectColor(selectedIndex)
    }

}
