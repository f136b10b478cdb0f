// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk;

/** Download and install progress; status 100/114 = downloaded, 200 = installed. */
public interface R1CoreListener {
    void onDownloadProgress(int progress);

    void onDownloadFinish(int statusCode);

    void onInstallFinish(int statusCode);
}
