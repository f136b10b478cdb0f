/*
 * Wraps one named key-value store behind a single API that runs either on Android
 * SharedPreferences or on an MMKV2 instance, chosen by the process-wide useSp flag when each
 * wrapper is constructed. initialize must succeed first: it loads the native library through
 * ReLinker, records the application context and fixes the backend. getKV and getDefaultKV build a
 * new wrapper per call, can share MMKV2 handles through the static sMMKvInstances cache, and can
 * import the same-named SharedPreferences file into MMKV once. Every MMKV accessor reopens the
 * store when the handle is null, which is the state closeMMKV leaves behind.
 */
package com.lorvodex.xhs.xhsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv2.MMKV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class XhsKV
{

    /**
     * Serializes checkMigration across all instances, so the import and its marker write for a
     * store are not interleaved between threads.
     */
    private static final Object LOCK = new Object();

    private static final String TAG = "XhsKV";

    private static Context sContext;
    private MMKV2 mmkvObj2;
    /**
     * Set only after MMKV2.initialize returns without exception; a failed attempt leaves it false,
     * so a later initialize call tries again.
     */
    private static final AtomicBoolean hasInit = new AtomicBoolean(false);
    private SharedPreferences mSp;
    /**
     * Read by every constructor; wrappers built before initialize has run see false and use MMKV.
     */
    private static volatile boolean useSp = false;
    private String mName;
    /**
     * When true, getKV builds wrappers without a lock; when false, it builds them inside the
     * XhsKV.class lock, the same lock held by initialize and by the recycler's close handler.
     */
    private static boolean sEnableLockOpt = true;
    /**
     * Inverted sense: the constructor runs the SharedPreferences import only while this flag is
     * false.
     */
    private static boolean sEnableMigrateOpt = true;
    /**
     * The cache is keyed by store name alone, so with caching on, a later getKV with the same name
     * but another password gets the handle opened first.
     */
    private static boolean sEnableMMKvInstancesCache = false;
    private String mPass;
    static ConcurrentHashMap<String, MMKV2> sMMKvInstances = new ConcurrentHashMap<>();
    private static IXhsKVListener mXhsKVListener;
    /**
     * Strings longer than sMaxValueSize characters go to mXhsKVListener only while this is true.
     */
    private static boolean sEnableBigJsonReport = false;
    private static int sMaxValueSize = 1500;


    public static void enableLockOpt(boolean enableLockOpt) {
        sEnableLockOpt = enableLockOpt;
    }

    public static void enableMigrateOpt(boolean enableMigrateOpt) {
        sEnableMigrateOpt = enableMigrateOpt;
    }

    public static void enableMMKvInstancesCache(boolean enableCache) {
        sEnableMMKvInstancesCache = enableCache;
    }

    public static void setXhsKvBigJsonReport(boolean enableReport, IXhsKVListener listener){
        sEnableBigJsonReport = enableReport;
        mXhsKVListener = listener;
    }

    public static void setsMaxValueSize(int sMaxValueSize) {
        XhsKV.sMaxValueSize = sMaxValueSize;
    }

    /**
     * In SharedPreferences mode mmkvObj2 stays null; in MMKV mode mSp stays null, and that null
     * test is what every accessor uses to pick a branch. With useSp true, this needs sContext from
     * a successful initialize.
     */
    private XhsKV(String name,String pass) {
        mName = name;
        mPass = pass;
        if (useSp){
            mSp = sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            if (sEnableMMKvInstancesCache) {
                mmkvObj2 = sMMKvInstances.get(name);
                if (mmkvObj2 == null) {
                    mmkvObj2 = MMKV2.mmkvWithID(name, 2, pass);
                    sMMKvInstances.put(name, mmkvObj2);
                }
            } else {
                mmkvObj2 = MMKV2.mmkvWithID(name, 2, pass);
            }

            if (!sEnableMigrateOpt) {
                checkMigration(mmkvObj2,name);
            }
        }
    }

    /**
     * Reports only strictly longer values: with the default limit 1500, a 1500-character value
     * stays silent, while a 1501-character value calls onReportBigString(mName, key, value, 1501).
     * Null values and a null listener are ignored.
     */
    private void checkLongString(String string,String value){
        if(sEnableBigJsonReport && value != null){
            int length = value.length();
            if(length > sMaxValueSize)
            {
                if(mXhsKVListener!=null){
                    mXhsKVListener.onReportBigString(mName,string,value,length);
                }
            }
        }
    }

    /**
     * Being static synchronized, concurrent first calls cannot both load the library; the first
     * successful call fixes the backend, and isSp from later calls is ignored.
     */
    public static synchronized void initialize(final Context context, boolean isSp) {
        initializeMMKV(context, isSp);
    }


    private static void initializeMMKV(final Context context, boolean isSp) {
        if (hasInit.get()){
            return;
        }
        try {
            // The LibLoader hook makes MMKV2 load its native library through ReLinker with the
            // given context.
            MMKV2.initialize(context, new MMKV2.LibLoader(){
                @Override
                public void loadLibrary(String libName){
                    ReLinker.loadLibrary(context,libName);
                }
            });
        } catch (Exception e) {
            // On failure, sContext and useSp keep their earlier values.
            hasInit.set(false);
            return;
        }
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an Activity alive.
        sContext = context.getApplicationContext();
        useSp = isSp;
        hasInit.set(true);
    }

    public static XhsKV getDefaultKV(){
        return getDefaultKV("");
    }


    /**
     * Uses the package name plus "_preferences", the name of Android's default preferences file,
     * so migration imports that file. It dereferences sContext, so initialize must have succeeded.
     */
    public static XhsKV getDefaultKV(String password){
        return getKV(sContext.getPackageName()+"_preferences",password);
    }

    public static XhsKV getKV(String rawName){
        return getKV(rawName,"");
    }


    /**
     * Null and empty name or password both become "", so getKV(null) and getKV("") open the same
     * store.
     */
    public static XhsKV getKV(String rawName,String rawPass){
        if (sEnableLockOpt) {
            String name = TextUtils.isEmpty(rawName) ? "" : rawName;
            String password = TextUtils.isEmpty(rawPass) ? "" : rawPass;
            return new XhsKV(name, password);
        } else {
            synchronized (XhsKV.class) {
                String name = TextUtils.isEmpty(rawName) ? "" : rawName;
                String password = TextUtils.isEmpty(rawPass) ? "" : rawPass;
                return new XhsKV(name, password);
            }
        }
    }


    /**
     * Runs once per store: the kv_mig boolean inside the MMKV store marks the import as done, so
     * later constructions skip it. The copy happens before the marker is written, so if the import
     * throws, the marker stays unset and the next construction retries.
     */
    private static void checkMigration(MMKV2 mmkvObject, String rawName) {
        synchronized (LOCK) {
            if (null == mmkvObject) {
                return;
            }

            if (!mmkvObject.getBoolean("kv_mig", false)) {
                SharedPreferences sp = sContext.getSharedPreferences(rawName, Context.MODE_PRIVATE);
                mmkvObject.importFromSharedPreferences(sp);
                mmkvObject.putBoolean("kv_mig", true);
            }

        }
    }


    /**
     * Reopens a store closed by closeMMKV; the reopened handle comes straight from mmkvWithID and
     * is not put back into sMMKvInstances.
     */
    public Map<String, ?> getAll() {
        if(mSp!=null){
            return mSp.getAll();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName, 2, mPass);
            }
            return mmkvObj2.getAll();
        }
    }


    public String[] allKeys() {
        if (mSp != null) {
            Map<String, ?> all = mSp.getAll();
            return all.keySet().toArray(new String[0]);
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName, 2, mPass);
            }
            // The kv_mig marker of the one-time import is hidden from callers.
            List<String> keys = new ArrayList<>(Arrays.asList(mmkvObj2.allKeys()));
            keys.remove("kv_mig");
            return keys.toArray(new String[0]);
        }
    }

    /**
     * Has no SharedPreferences branch: it always opens and queries the MMKV store, even for a
     * wrapper built in SharedPreferences mode.
     */
    public long totalSize() {
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        return mmkvObj2.totalSize();
    }

    /**
     * Returns defValue when the key is absent, in either backend.
     */
    public String getString(String key,String defValue){
        if(mSp!=null){
            return mSp.getString(key,defValue);
        }
        else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getString(key,defValue);
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValues){
        if(mSp!=null){
            return mSp.getStringSet(key,defValues);
        }
        else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getStringSet(key,defValues);
        }
    }

    public int getInt(String key,int defValue){
        if(mSp!=null){
            return mSp.getInt(key,defValue);
        }
        else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getInt(key,defValue);
        }
    }

    public long getLong(String key,long defValue){
        if(mSp!=null){
            return mSp.getLong(key,defValue);
        }
        else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getLong(key,defValue);
        }
    }


    public float getFloat(String key,float defValue){
        if(mSp!=null){
            return mSp.getFloat(key,defValue);
        }
        else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getFloat(key,defValue);
        }
    }

    public boolean getBoolean(String key,boolean defValue){
        if(mSp!=null){
            return mSp.getBoolean(key,defValue);
        }else{
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.getBoolean(key,defValue);
        }
    }

    /**
     * Byte arrays are MMKV-only; this opens the MMKV store even in SharedPreferences mode.
     */
    public byte[] getBytes(String key,byte[] defValue){
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        return mmkvObj2.getBytes(key,defValue);
    }

    /**
     * On the MMKV path, the kv_mig marker counts as present once migration has run, unlike in
     * allKeys.
     */
    public boolean contains(String key){
        if (mSp!=null){
            return mSp.contains(key);
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            return mmkvObj2.containsKey(key);
        }

    }

    /**
     * Only putString runs the big-value check, and only on the MMKV path. The SharedPreferences
     * path uses commit, which writes synchronously on the calling thread, unlike XhsKV2, which
     * uses apply.
     */
    public void putString(String key,String value){
        if (mSp != null){
            mSp.edit().putString(key,value).commit();
        } else {
            checkLongString(key,value);
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putString(key,value);
        }
    }

    public void putStringSet(String key, Set<String> values){
        if (mSp != null){
            mSp.edit().putStringSet(key,values).commit();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putStringSet(key,values);
        }
    }

    public void putInt(String key,int value){
        if (mSp != null){
            mSp.edit().putInt(key,value).commit();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putInt(key,value);
        }
    }

    public void putLong(String key,long value){
        if (mSp != null){
            mSp.edit().putLong(key,value).commit();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putLong(key,value);
        }

    }

    public void putFloat(String key,float value){
        if (mSp != null){
            mSp.edit().putFloat(key,value).commit();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putFloat(key,value);
        }
    }

    public void putBoolean(String key,boolean value){
        if (mSp != null){
            mSp.edit().putBoolean(key,value).commit();
        } else {
            if (mmkvObj2 == null) {
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.putBoolean(key,value);
        }
    }

    public void putBytes(String key,byte[] value){
        if (mmkvObj2 == null) {
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        mmkvObj2.putBytes(key,value);
    }

    /**
     * Goes straight to the MMKV store, so in SharedPreferences mode it opens MMKV and does not
     * flush mSp; async below behaves the same way.
     */
    public void sync(){
        if (mmkvObj2 == null) {
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        mmkvObj2.sync();
    }

    public void async() {
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        mmkvObj2.async();
    }

    /**
     * Counts every MMKV key including kv_mig, so after a migration it is one more than
     * allKeys().length.
     */
    public long count() {
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        return mmkvObj2.count();
    }

    public void trim(){
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        mmkvObj2.trim();
    }

    public void remove(String key){
        if (mSp != null){
            mSp.edit().remove(key).commit();
        } else {
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.remove(key);
        }
    }

    /**
     * On the MMKV path this also erases the kv_mig marker, so while migration is on, the next
     * constructed wrapper imports the SharedPreferences file again.
     */
    public void clear() {
        if (mSp != null){
            mSp.edit().clear().commit();
        } else {
            if (mmkvObj2 == null){
                mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
            }
            mmkvObj2.clear();
        }
    }

    /**
     * With caching on, the shared instance is left open for the other objects holding it, and
     * removing the cache entry makes the next getKV for this name open its own instance. This
     * object stays usable, because the next access reopens the store.
     */
    public void closeMMKV() {
        if (mmkvObj2 != null) {
            if (sEnableMMKvInstancesCache) {
                sMMKvInstances.remove(mName);
            } else {
                mmkvObj2.close();
            }
            mmkvObj2 = null;
        }
    }

    public void enableCompareBeforeSet(){
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        mmkvObj2.enableCompareBeforeSet();
    }

    private long actualSize() {
        if (mmkvObj2 == null){
            mmkvObj2 = MMKV2.mmkvWithID(mName,2,mPass);
        }
        return mmkvObj2.actualSize();
    }
}
