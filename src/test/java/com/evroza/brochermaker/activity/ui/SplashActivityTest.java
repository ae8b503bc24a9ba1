/*
 * Robolectric tests of SplashActivity against the ServerTest server. A normal start reaches
 * NewHomeMain, whose tabs are then checked. With the server down, the no-network empty state
 * appears, and its retry button reaches home once the server is back. Back on the splash opens an
 * exit prompt. Each test that calls Screens.serverDown restores the server in finally, so a
 * failing assertion cannot leave it down for the next test.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.fragment.EmptyStateFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {
    /** Each test starts the application anew, as a new process would (AppTest stops Koin). */
    @After
    public void stopApp() {
        // EmptyStateFragment keeps its pending actions and started flag in static fields; clearing
        // them after each test keeps one test's empty state from reaching the next.
        EmptyStateFragment.pendingActions.clear();
        EmptyStateFragment.started = false;
    }

    /**
     * Polls, with a bound of 20, for the empty state's retry button to appear on the splash; null
     * means it never showed.
     */
    private static View noNetworkRetry(SplashActivity splash) {
        return Screens.waitFor(() -> splash.findViewById(R.id.emptyStateLoginBtn), 20);
    }

    @Test
    public void startReachesTheHomeScreenWithItsFourTabs() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = Screens.nextStarted(20);
        assertEquals(NewHomeMain.class.getName(), next.getComponent().getClassName());
        NewHomeMain home = (NewHomeMain) Screens.open(next);
        // Four tabs, the fourth showing "My Design" through its custom view.
        assertEquals(4, home.mTabs.getTabCount());
        assertEquals("My Design", ((TextView) home.mTabs.getTabAt(3).getCustomView()).getText());
    }

    @Test
    public void withTheServerOutOfReachNoNetworkShowsAndRetryReachesHome() {
        Screens.serverDown();
        // Declared outside the try so it can be clicked after the server is back up.
        View retry;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            retry = noNetworkRetry(splash);
            assertNotNull(retry);
            assertEquals(splash.getString(R.string._no_network),
                    ((TextView) splash.findViewById(R.id.emptyStatetitleTv)).getText().toString());
        } finally {
            // The server comes back before the click, so the retry can succeed.
            Screens.serverUp();
        }

        retry.performClick();

        Intent next = Screens.nextStarted(20);
        assertEquals(NewHomeMain.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashAsksWhetherToExit() {
        Screens.serverDown();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNotNull(noNetworkRetry(splash));

            // Back is pressed while the no-network screen is showing, which is when the exit
            // prompt is expected.
            splash.onBackPressed();

            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertEquals(splash.getString(R.string.exit),
                    ((TextView) prompt.findViewById(R.id.appDialogTitleTv)).getText().toString());
        } finally {
            Screens.serverUp();
        }
    }
}
