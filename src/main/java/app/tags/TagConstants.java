/*
 * Defines a public integer default of zero plus a private log tag.
 */
package app.tags;

public final class TagConstants {

    public static final int defaultValue = 0;

    private static final String TAG = "sgn:utils:" + TagConstants.class.getSimpleName();

}
