/*
 * Runnable that moves the brochure pager relative to PageManagerDialog's currentPosition. It reads
 * that value when it runs, not when it is posted. Mode 0 steps forward one page; every other mode
 * shows currentPosition or the page before it.
 */
package app.fragment;

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;

public final class PageNavigationTask implements Runnable {
    /**
     * 0 runs the step-forward branch; any other value runs the default branch.
     */
    public final int mode;
    public final PageManagerDialog fragment;
    public final CreateBrochureActivity activity;

    public PageNavigationTask(PageManagerDialog fragment, CreateBrochureActivity activity, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                fragment.getClass();
                if (activity.viewPager != null) {
                    CreateBrochureActivity.PagerAdapter pagerAdapter = activity.pagerAdapter;
                    if (pagerAdapter != null) {
                        int i = fragment.currentPosition;
                        // Steps forward only when a next page exists: with 4 pages and
                        // currentPosition 3, nothing moves. Nothing happens either when the pager
                        // or its adapter is missing.
                        if (i + 1 < pagerAdapter.getItemCount()) {
                            activity.setCurrentPage(fragment.currentPosition + 1);
                            activity.viewPager.setCurrentItem(fragment.currentPosition + 1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Used by deletePage after a fragment is removed. An index inside the count is
                // shown directly. An index equal to the count falls back to the last page: with 3
                // pages, 3 shows 2. Larger indexes are ignored.
                int current = fragment.currentPosition;
                if (current < activity.pagerAdapter.getItemCount()) {
                    activity.viewPager.setCurrentItem(fragment.currentPosition);
                    return;
                } else if (fragment.currentPosition == activity.pagerAdapter.getItemCount()) {
                    activity.setCurrentPage(fragment.currentPosition - 1);
                    activity.viewPager.setCurrentItem(fragment.currentPosition - 1);
                    return;
                } else {
                    return;
                }
        }
    }
}
