package com.lorvodex.xhs.xhsstorage.safe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.text.TextUtils;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.database.SQLiteStatement;
import com.tencent.wcdb.support.CancellationSignal;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Room's open-helper factory over WCDB: the database file is encrypted with the passphrase and
 * cipher spec given here. WCDB's native library exists for Android devices only.
 */
public class WCDBOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private static final String[] CONFLICT_VALUES =
            {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    private byte[] passphrase;
    private SQLiteCipherSpec cipherSpec;
    private boolean writeAheadLoggingEnabled;

    public WCDBOpenHelperFactory passphrase(byte[] passphrase) {
        this.passphrase = passphrase;
        return this;
    }

    public WCDBOpenHelperFactory cipherSpec(SQLiteCipherSpec cipherSpec) {
        this.cipherSpec = cipherSpec;
        return this;
    }

    public WCDBOpenHelperFactory writeAheadLoggingEnabled(boolean enabled) {
        this.writeAheadLoggingEnabled = enabled;
        return this;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Helper helper = new Helper(configuration, passphrase, cipherSpec);
        helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        return helper;
    }

    private static final class Helper implements SupportSQLiteOpenHelper {
        private final SQLiteOpenHelper delegate;
        private Database wrapped;

        Helper(Configuration configuration, byte[] passphrase, SQLiteCipherSpec cipherSpec) {
            final Callback callback = configuration.callback;
            delegate = new SQLiteOpenHelper(configuration.context, configuration.name, passphrase,
                    cipherSpec, null, callback.version, db -> callback.onCorruption(wrap(db))) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    callback.onConfigure(wrap(db));
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(wrap(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onDowngrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(wrap(db));
                }
            };
        }

        synchronized Database wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.db != db) {
                wrapped = new Database(db);
            }
            return wrapped;
        }

        @Override
        public String getDatabaseName() {
            return delegate.getDatabaseName();
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            delegate.setWriteAheadLoggingEnabled(enabled);
        }

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return wrap(delegate.getWritableDatabase());
        }

        @Override
        public SupportSQLiteDatabase getReadableDatabase() {
            return wrap(delegate.getReadableDatabase());
        }

        @Override
        public void close() {
            delegate.close();
        }
    }

    /** Collects the arguments a SupportSQLiteQuery binds, for WCDB's rawQuery. */
    private static final class BindArgs implements SupportSQLiteProgram {
        final Object[] values;

        BindArgs(int count) {
            values = new Object[count];
        }

        @Override public void bindNull(int index) { values[index - 1] = null; }
        @Override public void bindLong(int index, long value) { values[index - 1] = value; }
        @Override public void bindDouble(int index, double value) { values[index - 1] = value; }
        @Override public void bindString(int index, String value) { values[index - 1] = value; }
        @Override public void bindBlob(int index, byte[] value) { values[index - 1] = value; }
        @Override public void clearBindings() { Arrays.fill(values, null); }
        @Override public void close() { }
    }

    private static final class Statement implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            this.statement = statement;
        }

        @Override public void bindNull(int index) { statement.bindNull(index); }
        @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
        @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
        @Override public void bindString(int index, String value) { statement.bindString(index, value); }
        @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
        @Override public void clearBindings() { statement.clearBindings(); }
        @Override public void close() { statement.close(); }
        @Override public void execute() { statement.execute(); }
        @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
        @Override public long executeInsert() { return statement.executeInsert(); }
        @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
        @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
    }

    private static final class Database implements SupportSQLiteDatabase {
        final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override public SupportSQLiteStatement compileStatement(String sql) { return new Statement(db.compileStatement(sql)); }
        @Override public void beginTransaction() { db.beginTransaction(); }
        @Override public void beginTransactionNonExclusive() { db.beginTransactionNonExclusive(); }
        @Override public void beginTransactionWithListener(SQLiteTransactionListener listener) { db.beginTransactionWithListener(listener); }
        @Override public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) { db.beginTransactionWithListenerNonExclusive(listener); }
        @Override public void endTransaction() { db.endTransaction(); }
        @Override public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
        @Override public boolean inTransaction() { return db.inTransaction(); }
        @Override public boolean isDbLockedByCurrentThread() { return db.isDbLockedByCurrentThread(); }
        @Override public boolean yieldIfContendedSafely() { return db.yieldIfContendedSafely(); }
        @Override public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) { return db.yieldIfContendedSafely(sleepAfterYieldDelay); }
        @Override public int getVersion() { return db.getVersion(); }
        @Override public void setVersion(int version) { db.setVersion(version); }
        @Override public long getMaximumSize() { return db.getMaximumSize(); }
        @Override public long setMaximumSize(long numBytes) { return db.setMaximumSize(numBytes); }
        @Override public long getPageSize() { return db.getPageSize(); }
        @Override public void setPageSize(long numBytes) { db.setPageSize(numBytes); }
        @Override public Cursor query(String query) { return db.rawQuery(query, null); }
        @Override public Cursor query(String query, Object[] bindArgs) { return db.rawQuery(query, bindArgs); }
        @Override public Cursor query(SupportSQLiteQuery query) { return query(query, null); }

        @Override
        public Cursor query(SupportSQLiteQuery query, android.os.CancellationSignal cancellationSignal) {
            BindArgs args = new BindArgs(query.getArgCount());
            query.bindTo(args);
            CancellationSignal signal = null;
            if (cancellationSignal != null) {
                signal = new CancellationSignal();
                cancellationSignal.setOnCancelListener(signal::cancel);
            }
            return db.rawQuery(query.getSql(), args.values, signal);
        }

        @Override
        public long insert(String table, int conflictAlgorithm, ContentValues values) {
            return db.insertWithOnConflict(table, null, values, conflictAlgorithm);
        }

        @Override
        public int delete(String table, String whereClause, Object[] whereArgs) {
            String sql = "DELETE FROM " + table + (TextUtils.isEmpty(whereClause) ? "" : " WHERE " + whereClause);
            SupportSQLiteStatement statement = compileStatement(sql);
            SimpleSQLiteQuery.bind(statement, whereArgs);
            return statement.executeUpdateDelete();
        }

        @Override
        public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm]).append(table).append(" SET ");
            Object[] bindArgs = new Object[values.size() + (whereArgs == null ? 0 : whereArgs.length)];
            int i = 0;
            for (String column : values.keySet()) {
                sql.append(i > 0 ? "," : "").append(column).append("=?");
                bindArgs[i++] = values.get(column);
            }
            if (whereArgs != null) {
                System.arraycopy(whereArgs, 0, bindArgs, i, whereArgs.length);
            }
            if (!TextUtils.isEmpty(whereClause)) {
                sql.append(" WHERE ").append(whereClause);
            }
            SupportSQLiteStatement statement = compileStatement(sql.toString());
            SimpleSQLiteQuery.bind(statement, bindArgs);
            return statement.executeUpdateDelete();
        }

        @Override public void execSQL(String sql) { db.execSQL(sql); }
        @Override public void execSQL(String sql, Object[] bindArgs) { db.execSQL(sql, bindArgs); }
        @Override public boolean isReadOnly() { return db.isReadOnly(); }
        @Override public boolean isOpen() { return db.isOpen(); }
        @Override public boolean needUpgrade(int newVersion) { return db.needUpgrade(newVersion); }
        @Override public String getPath() { return db.getPath(); }
        @Override public void setLocale(Locale locale) { db.setLocale(locale); }
        @Override public void setMaxSqlCacheSize(int cacheSize) { db.setMaxSqlCacheSize(cacheSize); }
        @Override public void setForeignKeyConstraintsEnabled(boolean enabled) { db.setForeignKeyConstraintsEnabled(enabled); }
        @Override public boolean enableWriteAheadLogging() { return db.enableWriteAheadLogging(); }
        @Override public void disableWriteAheadLogging() { db.disableWriteAheadLogging(); }
        @Override public boolean isWriteAheadLoggingEnabled() { return db.isWriteAheadLoggingEnabled(); }
        @Override public List<Pair<String, String>> getAttachedDbs() { return db.getAttachedDbs(); }
        @Override public boolean isDatabaseIntegrityOk() { return db.isDatabaseIntegrityOk(); }
        @Override public void close() { db.close(); }
    }
}
