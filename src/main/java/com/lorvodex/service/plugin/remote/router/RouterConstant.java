/*
 * Shared codes for the router binder protocol: result values that RouterControl returns, and
 * transaction codes that both ends use to pick a handler.
 */
package com.lorvodex.service.plugin.remote.router;

import android.os.IBinder;

public class RouterConstant {
    /**
     * 0 is what both binders write back on success; 1 is RouterControl's own return when a
     * transaction throws.
     */
    public static final int TRANSACTION_CODE_NO_EXCEPTION = 0;
    public static final int TRANSACTION_CODE_FAILED_EXCEPTION = 1;

    public static final String TRANSACTION_router_result_request_key = "TRANSACTION_router_result_request_key";
    public static final String TRANSACTION_router_result_data_key = "TRANSACTION_router_result_data_key";
    public static final String TRANSACTION_router_result_code_key = "TRANSACTION_router_result_code_key";

    public static final int TRANSACTION_DATA_PARCELABLE = 2;
    public static final int TRANSACTION_DATA_SERIALIZABLE = 3;


    /**
     * Offsets from FIRST_CALL_TRANSACTION keep these codes clear of system codes such as
     * INTERFACE_TRANSACTION.
     */
    static final int TRANSACTION_router_invoke = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_router_intercept = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_router_callback = IBinder.FIRST_CALL_TRANSACTION + 2;
}
