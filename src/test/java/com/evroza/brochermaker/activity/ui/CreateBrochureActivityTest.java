package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.Screens;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateBrochureActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private CreateBrochureActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateBrochureActivity.class, intent).setup().get();
    }

    @Test
    public void hideRunnableClosesTheLayerPanel() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        activity.binding.layContainer.setVisibility(View.VISIBLE);
        activity.binding.btnLayControls.setVisibility(View.GONE);

        new CreateBrochureActivity.UiHandler().post(activity.new HideRunnable());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());
    }

    @Test
    public void sheetActionPicksAnImageForTheSticker() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));

        activity.performSheetAction();

        assertTrue(activity.isStickerCrop());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked image goes on to the crop screen, whose result comes back to the editor.
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void pagerShowsThePagesAndThePageButtonsStepThroughThem() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        Fragment first = activity.currentFragment();
        assertTrue(first instanceof BrochureEditorFragment);
        assertTrue(activity.hasEditorFragment());

        Fragment second = new Fragment();
        activity.pagerAdapter.addFragment(second, 1);
        activity.pagerAdapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());

        activity.binding.btnPageNext.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCurrentPage());
        assertSame(second, activity.currentFragment());

        activity.binding.btnPagePrevious.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());
    }

    @Test
    public void aColourCanvasOpensWithOnePageOfTheColourAtTheRatio() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1080:1620").putExtra("hex", "#3366CC")
                .putExtra("loadUserFrame", true);
        CreateBrochureActivity activity = open(intent);

        BrochureEditorFragment page = Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) activity.currentFragment();
            return shown.getView() != null && shown.backgroundImg.getBackground() instanceof ColorDrawable ? shown : null;
        }, 5);
        assertNotNull(page);
        assertEquals(1, activity.pagerAdapter.getItemCount());
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) page.backgroundImg.getBackground()).getColor());
        assertEquals(1.5f, page.stickerParentView.getHeight() / (float) page.stickerParentView.getWidth(), 0.01f);
    }

    @Test
    public void preferencesComeFromKoin() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        assertNotNull(activity.appPreferences().getPreferences());
    }
}
