package com.lorvodex.tiny.internal;

import android.hardware.SensorManager;

import java.util.List;

public class ListFieldHolder {
    public static final FieldLookup<List<?>> lists = (manager, args) -> ((SensorManager) manager).getSensorList((Integer) args[0]);
}
