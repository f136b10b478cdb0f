package com.lorvodex.tiny.internal;

import android.hardware.Sensor;

public class SensorAccessor {
    public static final FieldLookup<Boolean> wakeUpHandle = (sensor, args) -> ((Sensor) sensor).isWakeUpSensor();

    public static int getType(Sensor sensor) {
        return sensor.getType();
    }
}
