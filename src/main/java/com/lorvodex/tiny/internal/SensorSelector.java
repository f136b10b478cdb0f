package com.lorvodex.tiny.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.SparseBooleanArray;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SensorSelector {

    @ReflectBinding(name = @EncodedString(data = {-15, 64, -28, 76, -16, 81, -26, 87, -49, 76, -16, 81, -26, 75, -26, 87}, key = {-125, 37}), params = {@EncodedString(data = {-125,
            68, -122, 88, -115, 67, -122, 4, -118, 75, -112, 78, -107, 75, -112, 79, -52, 121, -121, 68, -111, 69, -112,
            111, -108, 79, -116, 94, -82, 67, -111, 94, -121, 68, -121, 88}, key = {-30, 42}),
            @EncodedString(data = {-87, 20, -84, 8, -89, 19, -84, 84, -96, 27, -70, 30, -65, 27, -70, 31, -26, 41, -83, 20, -69, 21,
            -70}, key = {-56, 122}), @EncodedString(data = {-90, 95, -69}, key = {-49, 49})}, optional = true)
    private static FieldSetter<Void> sensorRegistrar;

    private static FieldSetter<List<Sensor>> sensorList;

    @ReflectBinding(name = @EncodedString(data = {56, -128, 63, -117, 42, -121, 62, -102, 40, -100, 1, -121, 62, -102, 40, -128, 40, -100}, key = {77,
            -18}), params = @EncodedString(data = {-38, 76, -33, 80, -44, 75, -33, 12, -45, 67, -55, 70, -52, 67, -55, 71, -107, 113, -34,
            76, -56, 77, -55, 103, -51, 71, -43, 86, -9, 75, -56, 86, -34, 76, -34, 80}, key = {-69, 34}), optional = true)
    public static FieldSetter<Void> sensorUnregistrar;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        for (int i = 0; i < 30; i++) {
            bs[i] ^= 0x3b;
        }
        Class<SensorSelector> c = SensorSelector.class;
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }

    public static SparseBooleanArray selectSensors(SensorManager sensorManager, Object sensorListener, int[] sensorTypeArray) {
        try {
            SparseBooleanArray sc = new SparseBooleanArray();
            HashMap<Integer, List<Sensor>> selectedMap = new HashMap<>();
            if (sensorList != null) {
                for (int type : sensorTypeArray) {
                    MapAccessor.put(selectedMap, KeyEncoder.encode(type), new ArrayList<>());
                }
                Iterator sensorIterator = CollectionUtils.iterator((List<Sensor>) sensorList.invokeRaw(sensorManager));
                while (ReflectiveInvoker.hasNext(sensorIterator)) {
                    Sensor sensor = (Sensor) ReflectiveInvoker.next(sensorIterator);
                    try {
                        int type = SensorAccessor.getType(sensor);
                        List<Sensor> selectedSensorList = (List<Sensor>) MapAccessor.get(selectedMap, KeyEncoder.encode(type));
                        if (selectedSensorList == null) {
                            continue;
                        }
                        CollectionUtils.add(selectedSensorList, sensor);
                    } catch (Throwable ignore) {
                    }
                }
            } else {
                for (int type : sensorTypeArray) {
                    Integer keyType = KeyEncoder.encode(type);
                    MapAccessor.put(selectedMap, keyType, (List) ListFieldHolder.lists.invoke(sensorManager, new Object[]{type}));
                }
            }
            Iterator selectedSensorIterator = CollectionUtils.iterator(MapAccessor.entrySet(selectedMap));
            while (ReflectiveInvoker.hasNext(selectedSensorIterator)) {
                Map.Entry selectedSensorEntry = (Map.Entry) ReflectiveInvoker.next(selectedSensorIterator);
                try {
                    List<Sensor> selectedSensorList = (List<Sensor>) MapEntryAccessor.getValue(selectedSensorEntry);
                    if (CollectionUtils.isEmpty(selectedSensorList)) {
                        continue;
                    }
                    int resultSensorType = NumberAccessor.getInt((Integer) MapEntryAccessor.getKey(selectedSensorEntry));
                    Object selectedSensor = ListAccessor.get(selectedSensorList, 0);
                    int selectedSensorListCount = CollectionUtils.size(selectedSensorList);
                    for (int i = 0; i < selectedSensorListCount; i++) {
                        Sensor testSensor = (Sensor) ListAccessor.get(selectedSensorList, i);
                        if (!SensorAccessor.wakeUpHandle.invoke(testSensor).booleanValue()) {
                            selectedSensor = testSensor;
                            break;
                        }
                    }

                    SparseBooleanArrayWriter.putHandle.invoke(sc, resultSensorType, Boolean.TRUE);
                    sensorRegistrar.invokeRaw(sensorManager, sensorListener, selectedSensor, KeyEncoder.encode(3));
                } catch (Throwable ignore) {
                }
            }
            return sc;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
