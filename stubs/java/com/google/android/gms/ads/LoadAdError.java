// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// the error handed to onAdFailedToLoad. Every load in these stand-ins fails with
// code 3 (AdRequest.ERROR_CODE_NO_FILL) and message "No fill (stand-in)".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
