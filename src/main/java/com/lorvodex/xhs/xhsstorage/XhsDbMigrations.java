/*
 * Room migration whose subclasses return the SQL statements for one version step, which
 * migrate(db) runs in array order.
 */
package com.lorvodex.xhs.xhsstorage;

import android.database.SQLException;
import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class XhsDbMigrations extends Migration {

    private static final String TAG = XhsDbMigrations.class.getName();

    public XhsDbMigrations(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    protected abstract String[] migrate();

    @Override
    public void migrate(SupportSQLiteDatabase db){
        try {
            String[] sql = migrate();
            for(String s : sql){
                db.execSQL(s);
            }
        }catch (SQLException e){
            Log.e(TAG,String.format("database migrate from version %s to version %s failed",startVersion,endVersion),e);
        }
    }
}
