// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// a banner size; it only exists to be passed to AdView.setAdSize, which ignores it.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {}

    /**
     * The width is ignored, whereas the SDK's size keeps it and picks a matching height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
