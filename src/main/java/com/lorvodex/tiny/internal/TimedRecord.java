package com.lorvodex.tiny.internal;

public class TimedRecord extends RecordBase {

    public String label;
    public int priority;
    public int count;
    public long timestamp;
    public byte[] payload;

    public TimedRecord() {
        setKind(RecordKind.TIMED);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ObjectAccessor.classOf(this) != ObjectAccessor.classOf(o)) return false;
        if (!super.equals(o)) return false;
        TimedRecord that = (TimedRecord) o;
        return timestamp == that.timestamp;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        try {
            Object[] os = {new Object[]{name, LongValues.valueOf(timestamp)}};
            return ObjectsAccessor.hashHandle.invoke(os).intValue();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
