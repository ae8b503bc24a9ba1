package app.listeners

import callbacks.BrochureActionListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureCategoryListener(private val activity: CreateBrochureActivity) : BrochureActionListener {
    override fun onPrimaryAction() {
        activity.clearStateTracker()
        activity.nm = 3
        activity.showItems(activity.categoryItems)
    }

    override fun onSecondaryAction() {
        activity.nm = 3
        activity.refreshItems()
    }

    override fun onCleared() {

    }

    override fun onSelectionChanged(selectedIndex: Int) {
        activity.clearStateTracker()
        activity.selectCategory(selectedIndex)
    }

}
