/*
 * Keeps one built Room database per database class in a static concurrent map. initialize loads
 * the native SQLite library; initDb then builds the database from an XhsDatabaseConfig and stores
 * it under its class. getInstance, the observer methods and releaseDb look it up by that class and
 * return null or do nothing when it was never built or has been released.
 */
package com.lorvodex.xhs.xhsstorage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteGlobal;
import com.lorvodex.xhs.xhsstorage.safe.WCDBOpenHelperFactory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库存储的封装类，系统初始化时注册所有数据库，使用时获取当前实例
 */
public class XhsDatabaseHolder {
    private final static ConcurrentHashMap<Class,Object> map = new ConcurrentHashMap<>();

    private XhsDatabaseHolder(){}

    public static void initialize(Context context){
        try {
            // If this loader throws anything, link errors included, ReLinker loads the reddb
            // library instead.
            SQLiteGlobal.loadLib();
        } catch (Throwable e) {
            ReLinker.loadLibrary(context, "reddb");
        }
    }

    /**
     * 获取注册后的数据库实例
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T extends XhsDatabase> T getInstance(Class<T> clazz){
        Object o = map.get(clazz);
        // Unchecked cast; null when nothing is registered for the class.
        return (T)o;
    }

    /**
     * 初始化数据库存储
     * @param context
     * @param config
     * @param <T>
     */
    public static <T extends XhsDatabase> void initDb(Context context,XhsDatabaseConfig config){
        T instance = getInstance((Class<T>) config.databaseClass());
        // An instance that is registered but closed is rebuilt, and the new one replaces the map
        // entry.
        if(instance != null && instance.isOpen()) return;

        RoomDatabase.Builder builder = Room.databaseBuilder(context, (Class<T>) config.databaseClass(), config.configDatabaseName());
        // On a version downgrade Room drops and recreates the tables instead of failing to open.
        builder.fallbackToDestructiveMigrationOnDowngrade();
        if(config.allowedMainThread())
            builder.allowMainThreadQueries();

        if(config.passphrase() != null){
            // With a passphrase the WCDB open helper replaces the default; passphrase and WAL flag
            // are read from the config again here, so those methods should return stable values.
            SQLiteCipherSpec spec = new SQLiteCipherSpec().setPageSize(1024).setKDFIteration(64000);
            builder.openHelperFactory(new WCDBOpenHelperFactory().passphrase(config.passphrase())
                    .cipherSpec(spec).writeAheadLoggingEnabled(config.setWALEnabled()));
        }

        if(config.migrations() != null)
            builder.addMigrations(config.migrations());

        // The same WAL flag picks Room's journal mode: WAL when true, TRUNCATE otherwise.
        builder.setJournalMode( config.setWALEnabled() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE);

        T database = (T) builder.build();
        map.put(config.databaseClass(), database);
    }

    /**
     * 注册指定数据库的监听
     * @param clazz
     * @param observer
     * @param <T>
     */
    public static <T extends XhsDatabase> void registerObserver(Class<T> clazz,XhsObserver observer){
        T instance = getInstance(clazz);
        if(instance != null) {
            instance.getInvalidationTracker().addObserver(observer);
        }
    }

    /**
     * 移除指定数据库的监听
     * @param clazz
     * @param observer
     * @param <T>
     */
    public static <T extends XhsDatabase> void removeObserver(Class<T> clazz,XhsObserver observer){
        T instance = getInstance(clazz);
        if(instance != null) {
            instance.getInvalidationTracker().removeObserver(observer);
        }
    }

    /**
     * 数据库释放
     * @param clazz
     * @param <T>
     */
    public static <T extends XhsDatabase> void releaseDb(Class<T> clazz){
        T instance = getInstance(clazz);
        if(instance != null) {
            // Closing before removal means the next initDb for this class builds a new instance.
            instance.close();
            map.remove(clazz);
        }
    }
}
