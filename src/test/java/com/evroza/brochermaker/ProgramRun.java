/*
 * Walks the program screen by screen, starting from its splash activity. Each pass runs the looper
 * for a while, writes a numbered PNG of the current activity and, on the home screen, writes one
 * more PNG for every tab after the first. It then builds whatever activity the program started
 * next. The loop ends when no activity is started within twenty seconds, and the server must
 * already be running for the screens to load their content.
 */
package com.evroza.brochermaker;

import android.app.Activity;
import android.content.Intent;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import com.evroza.brochermaker.activity.ui.SplashActivity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's run command: starts the content-server stand-in, then the program from its launcher
 * activity, follows each screen it opens and writes a PNG of each under target/screens/. Not one
 * of the tests (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun {
    /**
     * Relative to the working directory the test runs in.
     */
    private static final File SCREENS = new File("target/screens");

    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int shown = 0;
        while (screen != null) {
            // A supplier that always returns null makes waitFor run the looper for the full two
            // seconds, giving the screen time to load.
            Screens.waitFor(() -> null, 2);
            // The pre-increment numbers files in capture order, for example 1-SplashActivity.png
            // for the first screen.
            Screens.snapshot(screen, new File(SCREENS, ++shown + "-" + screen.getClass().getSimpleName() + ".png"));
            if (screen instanceof NewHomeMain) {
                NewHomeMain home = (NewHomeMain) screen;
                // Tab 0 is already showing and was captured above, so the loop starts at 1.
                for (int tab = 1; tab < home.mTabs.getTabCount(); tab++) {
                    home.mTabs.getTabAt(tab).select();
                    Screens.waitFor(() -> null, 2);
                    Screens.snapshot(screen, new File(SCREENS, ++shown + "-" + home.getTabTitles()[tab] + ".png"));
                }
            }
            Intent next = Screens.nextStarted(20);
            // A null intent ends the loop; otherwise Screens.open builds the started activity from
            // its intent.
            screen = next == null ? null : Screens.open(next);
        }
        System.out.println("Wrote " + shown + " screens to " + SCREENS.getAbsolutePath());
    }
}
