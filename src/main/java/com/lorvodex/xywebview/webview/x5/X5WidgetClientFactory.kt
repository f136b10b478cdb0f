/*
 * Builds X5 embedded-widget clients for custom HTML tags by finding a registered BaseNativeWidget
 * for the tag. It copies the tag's attributes into that widget and wraps it in
 * X5EmbeddedProxyWidget. Unknown tags get null.
 */
package com.lorvodex.xywebview.webview.x5

import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.lorvodex.xywebview.webview.BaseNativeWidget

class X5WidgetClientFactory (private val widgets: List<BaseNativeWidget>) :
    IEmbeddedWidgetClientFactory {

    override fun createWidgetClient(tagName: String?, attributes: Map<String, String>?, embeddedWidget: IEmbeddedWidget?): IEmbeddedWidgetClient? {
        for (w in widgets) {
            // Matching ignores case and the first match wins. Attributes accumulate in the
            // widget's own map across calls.
            if (w.htmlTagName.equals(tagName, ignoreCase = true)) {
                if (attributes != null) {
                    w.attributes.putAll(attributes)
                }
                return X5EmbeddedProxyWidget(w)
            }
        }
        return null
    }

}
