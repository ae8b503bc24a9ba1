// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// a banner view that shows nothing; loadAd reports "no fill" to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /** The listener current when the failure is delivered (it may be set after loadAd) is told. */
    public void loadAd(AdRequest adRequest) {
        // No check for a set size and unit id, whereas the SDK's AdView throws
        // IllegalStateException if loadAd comes first.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill (stand-in)"));
            }
        });
    }
}
