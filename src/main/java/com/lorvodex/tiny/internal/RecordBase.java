package com.lorvodex.tiny.internal;

import java.util.Objects;

public class RecordBase {
    public String name;
    public RecordKind kind;

    public void setKind(RecordKind kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordBase)) return false;
        RecordBase that = (RecordBase) o;
        return Objects.equals(name, that.name) && kind == that.kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, kind);
    }
}
