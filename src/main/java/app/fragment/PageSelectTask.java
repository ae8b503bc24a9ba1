/*
 * Runnable that shows one fixed page in the brochure pager. It is posted so that it runs after
 * pending adapter changes.
 */
package app.fragment;

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;

public final class PageSelectTask implements Runnable {
    public final CreateBrochureActivity activity;
    public final int position;

    public PageSelectTask(CreateBrochureActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (activity.viewPager != null) {
            // Updates the activity's current page and the pager together; nothing happens once the
            // pager is gone.
            activity.setCurrentPage(position);
            activity.viewPager.setCurrentItem(position);
        }
    }
}
