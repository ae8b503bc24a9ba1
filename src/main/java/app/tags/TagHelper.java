/*
 * Re-exposes the zero default from TagConstants with its own private log tag.
 */
package app.tags;

public final class TagHelper {

    public static final int defaultValue = TagConstants.defaultValue;

    private static final String TAG = "sgn:utils:" + TagHelper.class.getSimpleName();

}
