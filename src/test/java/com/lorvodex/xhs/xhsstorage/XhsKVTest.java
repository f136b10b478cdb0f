package com.lorvodex.xhs.xhsstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class XhsKVTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a fresh process: XhsKV initializes once per process. */
    @Before
    public void freshProcess() throws Exception {
        Field hasInit = XhsKV.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        ((AtomicBoolean) hasInit.get(null)).set(false);
    }

    @After
    public void restoreOptions() {
        XhsKV.enableMigrateOpt(true);
        XhsKV.setXhsKvBigJsonReport(false, null);
    }

    @Test
    public void defaultAndNamedStoresKeepEveryValueType() {
        XhsKV.initialize(app, false);
        XhsKV kv = XhsKV.getDefaultKV();
        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));
        kv.putString("s", "text");
        kv.putStringSet("set", set);
        kv.putInt("i", 7);
        kv.putLong("l", 1L << 40);
        kv.putFloat("f", 1.5f);
        kv.putBoolean("b", true);
        kv.putBytes("bytes", new byte[]{1, 2, 3});

        XhsKV again = XhsKV.getKV(app.getPackageName() + "_preferences");
        assertEquals("text", again.getString("s", null));
        assertEquals(set, again.getStringSet("set", null));
        assertEquals(7, again.getInt("i", 0));
        assertEquals(1L << 40, again.getLong("l", 0));
        assertEquals(1.5f, again.getFloat("f", 0), 0);
        assertTrue(again.getBoolean("b", false));
        assertArrayEquals(new byte[]{1, 2, 3}, again.getBytes("bytes", null));
        assertEquals(new HashSet<>(Arrays.asList("s", "set", "i", "l", "f", "b", "bytes")),
                new HashSet<>(Arrays.asList(again.allKeys())));

        kv.remove("s");
        assertFalse(again.contains("s"));
        assertEquals("def", again.getString("s", "def"));

        XhsKV named = XhsKV.getKV("named", "secret");
        named.putInt("i", 1);
        assertArrayEquals(new String[]{"i"}, named.allKeys());
        assertEquals(7, XhsKV.getDefaultKV().getInt("i", 0));
        named.clear();
        assertEquals(0, named.allKeys().length);
    }

    @Test
    public void reportsStringsLongerThanTheLimitAndStillStoresThem() {
        XhsKV.initialize(app, false);
        List<String> reports = new ArrayList<>();
        XhsKV.setXhsKvBigJsonReport(true, (id, key, value, size) -> reports.add(id + "/" + key + "/" + size));
        XhsKV kv = XhsKV.getKV("big");
        kv.putString("ok", "x".repeat(1500));
        kv.putString("long", "x".repeat(1501));
        assertEquals(List.of("big/long/1501"), reports);
        assertEquals(1501, kv.getString("long", "").length());
    }

    @Test
    public void importsSharedPreferencesOnceAndHidesItsMarker() {
        SharedPreferences sp = app.getSharedPreferences("legacy", Context.MODE_PRIVATE);
        sp.edit().putString("name", "old").putInt("count", 3).commit();
        XhsKV.enableMigrateOpt(false);
        XhsKV.initialize(app, false);

        XhsKV kv = XhsKV.getKV("legacy");
        assertEquals("old", kv.getString("name", null));
        assertEquals(3, kv.getInt("count", 0));
        assertEquals(new HashSet<>(Arrays.asList("name", "count")), new HashSet<>(Arrays.asList(kv.allKeys())));

        kv.putString("name", "new");
        sp.edit().putString("name", "changed").commit();
        assertEquals("new", XhsKV.getKV("legacy").getString("name", null));
    }

    @Test
    public void sharedPreferencesModeWritesThePreferencesFile() {
        XhsKV.initialize(app, true);
        XhsKV kv = XhsKV.getKV("prefs");
        kv.putString("s", "v");
        kv.putLong("l", 5L);
        assertEquals("v", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("s", null));
        assertEquals(5L, kv.getLong("l", 0));
        assertEquals(new HashSet<>(Arrays.asList("s", "l")), new HashSet<>(Arrays.asList(kv.allKeys())));

        // Bytes have no SharedPreferences type: they go to the key-value store of the same name.
        kv.putBytes("raw", new byte[]{9});
        assertArrayEquals(new byte[]{9}, XhsKV.getKV("prefs").getBytes("raw", null));
        kv.remove("s");
        assertNull(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("s", null));
    }
}
