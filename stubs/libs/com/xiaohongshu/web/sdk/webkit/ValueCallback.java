// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
