/*
 * Page transformer for the brochure pager. Its transformPage applies no offset, scale or alpha, so
 * each page keeps the placement ViewPager2 gives it.
 */
package app.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;

import app.util3.BrochureUtils;

public final class NoOpPageTransformer implements ViewPager2.PageTransformer {

    public NoOpPageTransformer(CreateBrochureActivity activity) {
        if (BrochureUtils.INSTANCE.isActivityAlive(activity)) {
            float density = activity.getResources().getDisplayMetrics().density;
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
