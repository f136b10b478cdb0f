/*
 * Offers the IXhsKV interface over either a plain SharedPreferences file or an XhsKV store, picked
 * by the static mUseSp flag that initialize sets. Each getKV call builds a new wrapper. In XhsKV
 * mode, the backend choice made by XhsKV.initialize still applies underneath. Writes in
 * SharedPreferences mode use apply, so they return before the file is written.
 */
package com.lorvodex.xhs.xhsstorage;

import android.content.Context;
import android.content.SharedPreferences;

public class XhsKV2 implements IXhsKV
{

    /**
     * Read at construction and again in every method, so it must not change once wrappers exist: a
     * wrapper holds only the backend chosen when it was built, and the other field stays null.
     */
    private static boolean mUseSp = false;
    private XhsKV mXhsKV;
    private SharedPreferences mSp;

    public static void initialize(boolean useSp){
        mUseSp = useSp;
    }

    public static IXhsKV getKV(Context context, String rawName, String rawPass){
        return new XhsKV2(context,rawName,rawPass);
    }

    public static IXhsKV getKV(Context context, String rawName){
        return new XhsKV2(context,rawName,"");
    }

    /**
     * Builds the same store name as XhsKV.getDefaultKV, so both address one store.
     */
    public static IXhsKV getKV(Context context){
        String name = context.getPackageName()+"_preferences";
        return new XhsKV2(context,name,"");
    }

    /**
     * Only the XhsKV path folds null and empty name or password into "", through XhsKV.getKV.
     */
    public XhsKV2(Context context, String rawName, String rawPass) {
        if(mUseSp)
        {
            mSp =  context.getSharedPreferences(rawName, Context.MODE_PRIVATE);
        } else {
            mXhsKV = XhsKV.getKV(rawName, rawPass);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        if(mUseSp) {
            return  mSp.getString(key, defValue);
        } else {
            return mXhsKV.getString(key, defValue);
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        if(mUseSp) {
            return  mSp.getInt(key, defValue);
        } else {
            return mXhsKV.getInt(key, defValue);
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        if(mUseSp) {
            return  mSp.getFloat(key, defValue);
        } else {
            return mXhsKV.getFloat(key, defValue);
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        if(mUseSp) {
            return  mSp.getLong(key, defValue);
        } else {
            return mXhsKV.getLong(key, defValue);
        }
    }

    /**
     * apply queues the write and returns at once, unlike the commit that XhsKV uses for the same
     * call.
     */
    @Override
    public void putInt(String key, int value) {
        if(mUseSp){
            mSp.edit().putInt(key,value).apply();
        } else {
            mXhsKV.putInt(key,value);
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        if(mUseSp){
            mSp.edit().putBoolean(key,value).apply();
        } else {
            mXhsKV.putBoolean(key,value);
        }
    }

    @Override
    public void putString(String key, String value) {
        if(mUseSp){
            mSp.edit().putString(key,value).apply();
        } else {
            mXhsKV.putString(key,value);
        }
    }

    @Override
    public void putFloat(String key, float value) {
        if(mUseSp){
            mSp.edit().putFloat(key,value).apply();
        } else {
            mXhsKV.putFloat(key,value);
        }
    }

    @Override
    public void putLong(String key, long value) {
        if(mUseSp){
            mSp.edit().putLong(key,value).apply();
        } else {
            mXhsKV.putLong(key,value);
        }
    }

    @Override
    public void remove(String key) {
        if(mUseSp){
            mSp.edit().remove(key).apply();
        } else {
            mXhsKV.remove(key);
        }
    }
}
