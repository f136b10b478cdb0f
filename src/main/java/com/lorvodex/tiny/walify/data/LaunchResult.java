package com.lorvodex.tiny.walify.data;

/** What WalifyConfirm.launch did. */
public enum LaunchResult {
    SUCCESS,
    NO_ACTIVITY,
    OPTION_INVALID_CONFIRM_CODE
}
