// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import java.util.ArrayList;
import java.util.List;

public class WebBackForwardList {
    private final List<WebHistoryItem> items;
    private final int currentIndex;

    public WebBackForwardList(List<WebHistoryItem> items, int currentIndex) {
        this.items = new ArrayList<>(items);
        this.currentIndex = currentIndex;
    }

    public int getSize() { return items.size(); }

    public WebHistoryItem getItemAtIndex(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getCurrentIndex() { return currentIndex; }
}
