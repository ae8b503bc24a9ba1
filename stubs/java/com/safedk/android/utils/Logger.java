// Stand-in for SafeDK's Logger, not the library itself: writes the given messages to
// android.util.Log under the tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {}

    public static void d(String... messages) {
        Log.d(TAG, messages == null ? "null" : String.join(" ", messages));
    }
}
