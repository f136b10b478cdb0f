// Stand-in for the OPPO (Heytap) push SDK, which can't be had here: the service the push service sends data messages to.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each data message; the SDK itself does nothing with it. */
    public void processMessage(Context context, DataMessage message) {
    }
}
