// Stand-in for the Fast Android Networking library's DownloadListener, not the library itself:
// no registry here serves it. Written from its callers. Both calls come on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    /** The file is complete in its folder. */
    void onDownloadComplete();

    /** The download failed on its last attempt; nothing is left at the file's path. */
    void onError(ANError anError);
}
