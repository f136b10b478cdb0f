package com.lorvodex.xhs.xhsstorage;

import androidx.room.Database;

/** Version 2 added item.note. Room's processor writes ItemDatabase_Impl. */
@Database(entities = Item.class, version = 2, exportSchema = false)
public abstract class ItemDatabase extends XhsDatabase {
}
