// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// video settings for native ads; accepted and ignored.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {}

    public static final class Builder {
        public Builder() {}

        /**
         * The flag is dropped, whereas the SDK's VideoOptions keeps it for native video.
         */
        public Builder setStartMuted(boolean startMuted) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
