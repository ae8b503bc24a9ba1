package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import app.common.AppPreferences;
import app.fragment.PremiumFragment;
import app.fragment.SettingFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The fragment host shows settings (1) and premium (2) from NewHomeMain's toolbar extras. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private BaseFragmentActivity open(int screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home");
        intent.putExtra("bundle", bundle);
        intent.putExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, screen);
        ActivityController<BaseFragmentActivity> controller =
                Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void settingsTogglesAreStored() {
        BaseFragmentActivity activity = open(1);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);
        assertTrue(fragment instanceof SettingFragment);
        CompoundButton snapping = fragment.requireView().findViewById(R.id.switchSnapping);
        assertTrue(snapping.isChecked());
        snapping.performClick();
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        assertFalse(prefs.getPreferences().getBoolean("is_canvas_snapping_enable", true));
    }

    @Test
    public void premiumShowsWithoutBillingAndStaysUnpaid() {
        BaseFragmentActivity activity = open(2);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);
        assertTrue(fragment instanceof PremiumFragment);
        fragment.requireView().findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        assertFalse(prefs.getBoolean("isPurchase"));
    }
}
