// Stand-in for the Xiaomi MiPush SDK, which can't be had here: dispatches the push service's broadcasts to the callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

/**
 * Receives the push service's broadcasts: extra {@link #EXTRA_MESSAGE} holds a
 * {@link MiPushCommandMessage} (command results) or a {@link MiPushMessage}, whose
 * {@link #EXTRA_EVENT} is {@link #EVENT_CLICKED}, {@link #EVENT_ARRIVED} or a pass-through.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_EVENT = "mipush_event";
    public static final String EVENT_CLICKED = "clicked";
    public static final String EVENT_ARRIVED = "arrived";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            boolean register = "register".equals(command.getCommand());
            List<String> arguments = command.getCommandArguments();
            // The SDK keeps the granted id before it tells the app.
            if (register && command.getResultCode() == 0L && arguments != null && !arguments.isEmpty()) {
                MiPushClient.prefs(context).edit().putString(MiPushClient.KEY_REG_ID, arguments.get(0)).apply();
            }
            onCommandResult(context, command);
            if (register) onReceiveRegisterResult(context, command);
        } else if (message instanceof MiPushMessage) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (EVENT_CLICKED.equals(event)) {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            } else if (EVENT_ARRIVED.equals(event)) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            } else {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
