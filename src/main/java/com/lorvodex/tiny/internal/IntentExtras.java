package com.lorvodex.tiny.internal;

import android.content.Intent;

public class IntentExtras {
    public static final FieldLookup<String> extraCall = (intent, args) -> ((Intent) intent).getStringExtra((String) args[0]);
}
