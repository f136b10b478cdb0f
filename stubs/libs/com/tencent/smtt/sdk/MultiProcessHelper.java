// Stand-in for com.tencent.tbs:tbssdk's MultiProcessHelper, which can't be had here beside the QbSdk stand-in: the jar's reads QbSdk internals.
package com.tencent.smtt.sdk;

/** Reports the multi-process mode asked for through QbSdk.initTbsSettings. */
public class MultiProcessHelper {
    public static int getMultiProcessType() {
        Object type = QbSdk.settings.get("multi_process_type_default");
        return type instanceof Integer ? (Integer) type : 0;
    }

    public static String getMultiProcessChoseTypeReason() {
        return QbSdk.settings.containsKey("multi_process_type_default") ? "set by initTbsSettings" : "default";
    }
}
