// Stand-in for the old Google consent library (com.google.ads.consent), not the library itself:
// one shared instance whose consent status is always UNKNOWN (nothing here sets it).
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {}

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public ConsentStatus getConsentStatus() { return ConsentStatus.UNKNOWN; }
}
