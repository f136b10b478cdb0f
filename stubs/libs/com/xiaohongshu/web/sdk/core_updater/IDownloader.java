// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.core_updater;

/** The host app fetches the core package into downloadDir and reports the file path. */
public interface IDownloader {
    void download(String url, String checkMd5, String downloadDir, DownloadCallback callback);

    interface DownloadCallback {
        void onFinished(String path);

        void onError(String message);
    }
}
