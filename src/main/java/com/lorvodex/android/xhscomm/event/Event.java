package com.lorvodex.android.xhscomm.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event published through XhsComm: listeners subscribed under its name receive it, in this
 * process or, with ipc, in every process.
 */
public class Event implements Parcelable {
    private final String name;
    private final Bundle data;

    public Event(String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in.readString(), in.readBundle(Event.class.getClassLoader()));
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
