// Stand-in for SafeDK's OkHttp bridge, not the library itself: passes the call straight through
// to OkHttp, with no monitoring.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class OkHttpNetworkBridge {
    private OkHttpNetworkBridge() {}

    /** Same as body.source(). */
    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
