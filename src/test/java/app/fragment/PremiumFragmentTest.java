package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import app.common.AppPreferences;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Restore purchase on the Premium screen with no store and no purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumFragmentTest extends ServerTest {
    @Test
    public void restoreWithNoPurchaseShowsItsErrorAndStaysUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home");
        intent.putExtra("bundle", bundle);
        intent.putExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 2);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        PremiumFragment premium = (PremiumFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);

        premium.requireView().findViewById(R.id.txtViewRestorePurchase).performClick();

        String message = activity.getString(R.string.purchase_text_restored_error);
        View root = activity.getWindow().getDecorView();
        assertNotNull(Screens.waitFor(() -> Screens.find(root, message), 10));
        assertFalse(premium.getRestoring());
        assertEquals(3, premium.getSelectedPlan());
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        assertFalse(prefs.getBoolean("isPurchase"));
    }
}
