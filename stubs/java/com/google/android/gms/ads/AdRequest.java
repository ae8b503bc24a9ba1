// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// an ad request with the error-code constants; it carries nothing to any server.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {}

    /** No device is a test device here. */
    public boolean isTestDevice(Context context) { return false; }

    public static class Builder {
        public Builder() {}

        /** The extras are accepted and dropped. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
