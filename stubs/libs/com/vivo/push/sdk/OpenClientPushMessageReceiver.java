// Stand-in for the Vivo push SDK, which can't be had here: dispatches the push service's broadcasts to the callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

import java.io.Serializable;

/**
 * Receives the push service's broadcasts: extra {@link #EXTRA_REG_ID} carries a granted
 * registration id, extra {@link #EXTRA_MESSAGE} a pass-through message.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "vivo_reg_id";
    public static final String EXTRA_MESSAGE = "vivo_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            // The SDK keeps the granted id, which PushClient.getRegId returns, before it tells the app.
            context.getApplicationContext().getSharedPreferences("vivo_push_stand_in", Context.MODE_PRIVATE)
                .edit().putString("regId", regId).apply();
            onReceiveRegId(context, regId);
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof UnvarnishedMessage) onTransmissionMessage(context, (UnvarnishedMessage) message);
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
