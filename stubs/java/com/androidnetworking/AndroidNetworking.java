// Stand-in for the Fast Android Networking library's com.androidnetworking.AndroidNetworking, not
// the library itself: no registry here serves it. Written from its callers; only the file download
// the app makes: download(url, dirPath, fileName) gives the builder of that request.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    /** A GET of url whose body is written to the file fileName in the folder dirPath. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
