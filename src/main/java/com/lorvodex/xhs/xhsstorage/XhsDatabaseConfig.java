/*
 * Per-database settings read by XhsDatabaseHolder.initDb: subclasses must give the Room database
 * class and may override name, passphrase, main-thread access, WAL and migrations, which default
 * to null or false.
 */
package com.lorvodex.xhs.xhsstorage;

public abstract class XhsDatabaseConfig {

    /**
     * 数据库类型
     * @return
     */
    public abstract Class<?> databaseClass();

    /**
     * 数据库名字：如果数据库 config 的数据库名称发生变化，数据库会溢出老的数据；
     * 如果想自行管理名字，请根据需求覆盖此方法
     * @return
     */
    public String configDatabaseName(){
        return null;
    }

    /**
     * 数据库密码
     * @return
     */
    public byte[] passphrase(){
        // Null keeps Room's default open helper, so the database is not encrypted.
        return null;
    }

    /**
     * 是否允许在ui线程执行query 或者execute非查询，不建议执行耗时query，可以设置为true
     * @return
     */
    public boolean allowedMainThread() {
        return false;
    }

    /**
     * 设置是否使用WAL日志存储
     * @return
     */
    public boolean setWALEnabled(){
        return false;
    }

    /**
     * 数据库升级操作
     * @return
     */
    public XhsDbMigrations[] migrations(){
        return null;
    };
}
