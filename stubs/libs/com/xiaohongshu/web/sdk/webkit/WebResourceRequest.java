// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import android.net.Uri;
import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
