// Stand-in for the Fast Android Networking library's ANRequest, not the library itself: no
// registry here serves it. Written from its callers; only the file download: the builder's tag and
// number of attempts, and startDownload, which downloads with HttpURLConnection on a worker thread
// and calls the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ANRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private final int maxAttempts;

    ANRequest(DownloadBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
        maxAttempts = builder.maxAttempts;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Downloads to a temporary file beside the target, which is renamed to fileName once complete,
     * so a failed attempt never leaves a partial font behind. A failed attempt is tried again until
     * the builder's number of attempts is used up; then onError gets the last failure.
     */
    public void startDownload(DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            ANError failure = null;
            for (int attempt = 1; attempt <= maxAttempts; attempt++) {
                try {
                    download();
                    main.post(listener::onDownloadComplete);
                    return;
                } catch (ANError e) {
                    failure = e;
                }
            }
            ANError last = failure;
            main.post(() -> listener.onError(last));
        }, "download");
        worker.start();
    }

    private void download() throws ANError {
        File dir = new File(dirPath);
        dir.mkdirs();
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ANError(code, "responseFromServerError", null);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("Cannot move " + part + " to " + target);
            }
        } catch (IOException e) {
            throw new ANError(0, "connectionError", e);
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private int maxAttempts = 1;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** How often the download is tried in all before it fails; 1 by default. */
        public DownloadBuilder setMaxAttempts(int maxAttempts) {
            this.maxAttempts = Math.max(1, maxAttempts);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
