// Stand-in for the AdMob mediation adapter, not the library itself: only a class token that
// AdRequest.Builder.addNetworkExtrasBundle accepts (and ignores).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
