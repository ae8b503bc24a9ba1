/*
 * Gathers the helpers the tests share. A single content server is kept in a static field and can
 * be stopped and restarted on its port. A polling loop advances the main looper and its clock
 * until a supplier yields a value, and the fragment and started-activity lookups are built on it.
 * A recursive search finds text in a view tree, and a snapshot writes a window as a PNG. Only the
 * server methods are synchronized.
 */
package com.evroza.brochermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ContentServer;

/** Drives the program under Robolectric the way a user's device would: its looper, its screens. */
public final class Screens {
    /**
     * Directory, relative to the working directory, that the server serves its data from.
     */
    private static final Path DATA = Paths.get("stubs/server/data");
    private static ContentServer server;

    private Screens() {
    }

    /**
     * The content-server stand-in, started once for all tests (the app's API client keeps the first
     * address it is given), with the keys stand-in's setting pointed at it. Call it before the
     * application starts, from @BeforeClass.
     */
    public static synchronized ContentServer server() {
        // Port 0 lets the system choose a free port; the chosen address is then published as a
        // system property, so the server must be started before anything reads that property.
        if (server == null) {
            server = ContentServer.start(0, DATA);
            System.setProperty("brochermaker.server", server.baseUrl());
        }
        return server;
    }

    /** Takes the server out of reach. */
    public static synchronized void serverDown() {
        server().stop();
    }

    /** Brings the server back at the same address. */
    public static synchronized void serverUp() {
        // Reuses the current server's port, so addresses already handed out reach the new server.
        server = ContentServer.start(server().port(), DATA);
    }

    /**
     * Runs the main looper, with its clock, until [value] gives a non-null result or [seconds] of
     * wall time have passed; network answers arrive on background threads meanwhile.
     */
    public static <T> T waitFor(Supplier<T> value, int seconds) {
        // Deadline in wall time; multiplying by 1000L keeps the arithmetic in long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Each pass moves the looper's virtual clock 100 ms forward, running posted and
            // delayed work even though little real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            // The supplier is checked at least once even when seconds is 0; on timeout the last
            // result, null, is returned rather than an exception thrown.
            if (result != null || System.currentTimeMillis() > end) {
                return result;
            }
            try {
                // The short real sleep gives background threads, such as network replies, time to
                // post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with null.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /** The [type] fragment that [activity] shows, within 10 seconds, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the fragments added directly to the activity's manager are searched, and
                // the first match wins.
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        }, 10);
    }

    /** The next screen that the program starts, within [seconds], or null. */
    public static Intent nextStarted(int seconds) {
        // Each call takes the intent off the application's started-activity queue, so a second
        // call returns the one after it.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), seconds);
    }

    /** Creates, starts and shows the activity that [intent] names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit; an implicit
        // intent has no component.
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The TextView under [view] that shows [text], or null. */
    public static TextView find(View view, String text) {
        // contentEquals compares the character sequences, so styled text still matches. The search
        // is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws what [activity]'s window shows into a PNG file. */
    public static void snapshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates any missing parent directories; PNG is lossless, so the quality of 100 has no
        // effect.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
