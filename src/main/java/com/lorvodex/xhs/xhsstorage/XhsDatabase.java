/*
 * Room database base class that passes initialization and each query to the parent and rethrows
 * any WCDB SQLiteException as the SQLiteException type of this package, so callers catch one type.
 * The new exception carries the WCDB message and that exception's cause, not the WCDB exception
 * itself.
 */
package com.lorvodex.xhs.xhsstorage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * 数据库基类
 */
public abstract class XhsDatabase extends RoomDatabase {

    @Override
    public void init(DatabaseConfiguration configuration) {
        try {
            super.init(configuration);
        } catch (com.tencent.wcdb.database.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        try {
            return super.query(query);
        } catch (com.tencent.wcdb.database.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public Cursor query(String sql, Object[] args) {
        try {
            return super.query(sql, args);
        } catch (com.tencent.wcdb.database.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        try {
            return super.query(query, signal);
        } catch (com.tencent.wcdb.database.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e.getCause());
        }
    }
}
