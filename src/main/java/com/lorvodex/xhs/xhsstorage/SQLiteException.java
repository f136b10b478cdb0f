package com.lorvodex.xhs.xhsstorage;

/**
 * Unchecked; XhsDatabase rethrows WCDB's SQLiteException as this one.
 */
public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
