// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// banner and native-ad events; every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
