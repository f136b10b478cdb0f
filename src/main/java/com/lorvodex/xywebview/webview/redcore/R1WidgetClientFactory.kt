/*
 * Creates SDK widget clients for embedded HTML elements by matching the tag name, ignoring case,
 * against a fixed list of native widgets. The first match gets the element's attributes merged in
 * and is wrapped in an R1EmbeddedProxyWidget. With no match, the result is null.
 */
package com.lorvodex.xywebview.webview.redcore

import com.xiaohongshu.web.sdk.external.interfaces.IEmbeddedWidget
import com.xiaohongshu.web.sdk.external.interfaces.IEmbeddedWidgetClient
import com.xiaohongshu.web.sdk.external.interfaces.IEmbeddedWidgetClientFactory
import com.lorvodex.xywebview.webview.BaseNativeWidget

class R1WidgetClientFactory(private val widgets: List<BaseNativeWidget>) :
    IEmbeddedWidgetClientFactory {
    override fun createWidgetClient(
        tagName: String?,
        attributes: MutableMap<String, String>?,
        embeddedWidget: IEmbeddedWidget?
    ): IEmbeddedWidgetClient? {
        for (widget in widgets) {
            if (widget.htmlTagName.equals(tagName, true)) {
                if (attributes != null) {
                    // putAll overwrites keys that already exist and keeps the rest. Each match
                    // reuses the same widget instance, so attributes from earlier elements with
                    // that tag stay in the map.
                    widget.attributes.putAll(attributes)
                }
                return R1EmbeddedProxyWidget(widget)
            }
        }
        return null
    }
}
