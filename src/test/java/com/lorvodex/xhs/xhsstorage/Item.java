package com.lorvodex.xhs.xhsstorage;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "item")
public class Item {
    @PrimaryKey
    public long id;
    public String name;
    public String note;
}
