// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

public class WebHistoryItem {
    private final String url;
    private final String title;

    public WebHistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getOriginalUrl() { return url; }
}
