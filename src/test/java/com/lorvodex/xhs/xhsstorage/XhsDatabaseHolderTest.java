package com.lorvodex.xhs.xhsstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class XhsDatabaseHolderTest {

    private static XhsDatabaseConfig config() {
        return new XhsDatabaseConfig() {
            @Override
            public Class<?> databaseClass() {
                return ItemDatabase.class;
            }

            @Override
            public String configDatabaseName() {
                return "items.db";
            }

            @Override
            public boolean allowedMainThread() {
                return true;
            }

            @Override
            public XhsDbMigrations[] migrations() {
                return new XhsDbMigrations[]{new XhsDbMigrations(1, 2) {
                    @Override
                    protected String[] migrate() {
                        return new String[]{"ALTER TABLE item ADD COLUMN note TEXT"};
                    }
                }};
            }
        };
    }

    @Test
    public void initDbMigratesNotifiesObserversAndReleases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file an older version of the app left: schema version 1, without item.note.
        SQLiteDatabase old = app.openOrCreateDatabase("items.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE item (id INTEGER NOT NULL, name TEXT, PRIMARY KEY(id))");
        old.execSQL("INSERT INTO item (id, name) VALUES (1, 'kept')");
        old.setVersion(1);
        old.close();

        XhsDatabaseHolder.initDb(app, config());
        ItemDatabase db = XhsDatabaseHolder.getInstance(ItemDatabase.class);
        try (Cursor c = db.query("SELECT name, note FROM item WHERE id = ?", new Object[]{1})) {
            assertTrue(c.moveToFirst());
            assertEquals("kept", c.getString(0));
            assertTrue(c.isNull(1));
        }

        CountDownLatch changed = new CountDownLatch(1);
        XhsObserver observer = new XhsObserver("item") {
            @Override
            public void onChange(Set<String> tables) {
                if (tables.contains("item")) {
                    changed.countDown();
                }
            }
        };
        XhsDatabaseHolder.registerObserver(ItemDatabase.class, observer);
        db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO item (id, name, note) VALUES (?, ?, ?)", new Object[]{2, "b", "n"}));
        assertTrue(changed.await(10, TimeUnit.SECONDS));
        XhsDatabaseHolder.removeObserver(ItemDatabase.class, observer);

        XhsDatabaseHolder.releaseDb(ItemDatabase.class);
        assertFalse(db.isOpen());
        assertNull(XhsDatabaseHolder.getInstance(ItemDatabase.class));
    }
}
