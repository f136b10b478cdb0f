/*
 * Handles taps on the mood widget and the delayed send that follows them. A select-mood broadcast
 * checks the stored snapshot under DEBOUNCE_LOCK, records the chosen value and arms an alarm that
 * fires DEBOUNCE_MS later. Each new tap replaces that same alarm, so only the last choice in the
 * window is sent. When the alarm broadcast arrives, the work moves to a single background thread.
 * That thread re-checks the snapshot, starts a pending request, posts it to the send endpoint and
 * writes success or failure back to the store. Most paths end by asking the widget provider to
 * redraw.
 */
package com.elrenor.mindback;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MoodWidgetActionReceiver extends BroadcastReceiver {
    public static final String ACTION_SELECT_MOOD = "com.elrenor.mindback.action.WIDGET_SELECT_MOOD";
    public static final String EXTRA_MOOD_VALUE = "moodValue";
    private static final String ACTION_SEND_PENDING_MOOD = "com.elrenor.mindback.action.WIDGET_SEND_PENDING_MOOD";
    private static final String EXTRA_USER_SCOPE = "userScope";
    private static final String EXTRA_CHAT_SCOPE = "chatScope";
    private static final String SEND_PATH = "/api/mindback/v1/profile/chat/send_mindback_message";
    private static final long REQUEST_TIMEOUT_MS = 7000L;
    private static final int SEND_ALARM_REQUEST_CODE = 40021;
    private static final String TAG = "MoodWidgetAction";
    /**
     * Serialises snapshot reads and writes between the tap handler on the main thread and
     * executeSend on the worker thread, so each check-then-write sequence runs without another one
     * interleaving.
     */
    private static final Object DEBOUNCE_LOCK = new Object();
    /**
     * With one worker thread, scheduled sends run one after another, never concurrently.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Context appContext = context.getApplicationContext();
        if (ACTION_SEND_PENDING_MOOD.equals(intent.getAction())) {
            Log.i(TAG, "debounce elapsed, dispatch send");
            // goAsync keeps the broadcast alive after onReceive returns. executeSend must call
            // finish on the result, which its finally block does on every path.
            PendingResult pendingResult = goAsync();
            String userScope = intent.getStringExtra(EXTRA_USER_SCOPE);
            // Missing extras fall back to chat 0 and value 50. If these don't match the stored
            // snapshot, executeSend skips the send.
            long chatScope = intent.getLongExtra(EXTRA_CHAT_SCOPE, 0L);
            int value = intent.getIntExtra(EXTRA_MOOD_VALUE, 50);
            EXECUTOR.execute(() -> executeSend(
                appContext,
                pendingResult,
                userScope == null ? "" : userScope,
                chatScope,
                value
            ));
            return;
        }
        if (!ACTION_SELECT_MOOD.equals(intent.getAction())) return;
        int value = intent.getIntExtra(EXTRA_MOOD_VALUE, 50);
        Log.i(TAG, "click received value=" + value);

        synchronized (DEBOUNCE_LOCK) {
            MoodWidgetSnapshotStore.Snapshot snapshot = MoodWidgetSnapshotStore.read(appContext);
            Log.i(TAG, "click snapshot loggedIn=" + snapshot.loggedIn
                + " privacyAccepted=" + snapshot.privacyAccepted
                + " activeScope=" + snapshot.hasActiveUserScope()
                + " canSend=" + snapshot.canSend()
                + " records=" + snapshot.records.size()
                + " choices=" + snapshot.choices.size()
                + " state=" + snapshot.sendState);
            // While a previous send is still marked sending, a tap is dropped unless that send is
            // stale or has no pending request. For example, sendTime 1000 and now 14000 gives
            // 13000 ≥ SEND_STALE_MS, so the state is recovered as a failure.
            if ("sending".equals(snapshot.sendState)) {
                if (snapshot.pendingRequest != null
                    && !MoodWidgetLogic.isSendingStale(snapshot.pendingRequest.sendTime, System.currentTimeMillis())) {
                    Log.i(TAG, "click ignored reason=request_in_flight");
                    return;
                }
                Log.w(TAG, "recovering stale sending state");
                MoodWidgetSnapshotStore.markFailure(appContext,
                    snapshot.pendingRequest,
                    "记录失败，点击重试",
                    snapshot.lastAckClientSeq);
                // Re-read because markFailure changed the stored state, and the checks below must
                // see the recovered snapshot rather than the old sending one.
                snapshot = MoodWidgetSnapshotStore.read(appContext);
            }
            // The scope check comes before canSend, so a logged-out user gets the login prompt
            // rather than the generic retry text.
            if (!snapshot.hasActiveUserScope()) {
                Log.w(TAG, "click rejected reason=inactive_user_scope");
                MoodWidgetSnapshotStore.markFailure(appContext,
                    null,
                    "登录后查看并记录心情",
                    snapshot.lastAckClientSeq);
                MindbackAppWidgetProvider.requestUpdate(appContext);
                return;
            }
            if (!snapshot.canSend()) {
                Log.w(TAG, "click rejected reason=incomplete_request_context"
                    + " apiHostAvailable=" + (!snapshot.apiHost.isEmpty())
                    + " commonParamsAvailable=" + (!snapshot.commonParamsTemplate.isEmpty()));
                MoodWidgetSnapshotStore.markFailure(appContext,
                    null,
                    "记录失败，点击重试",
                    snapshot.lastAckClientSeq);
                MindbackAppWidgetProvider.requestUpdate(appContext);
                return;
            }
            // The snapshot returned here supplies the user, chat and value that travel in the
            // alarm intent and are compared again when the alarm fires.
            MoodWidgetSnapshotStore.Snapshot selected =
                MoodWidgetSnapshotStore.selectValue(appContext, value);
            Log.i(TAG, "selection stored value=" + value
                + " debounceMs=" + MoodWidgetLogic.DEBOUNCE_MS);
            MindbackAppWidgetProvider.requestUpdate(appContext);
            scheduleSend(appContext, selected);
        }
    }

    private static void scheduleSend(Context context, MoodWidgetSnapshotStore.Snapshot snapshot) {
        AlarmManager alarmManager =
            (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Log.w(TAG, "send schedule failed reason=alarm_manager_unavailable");
            return;
        }
        Intent sendIntent = new Intent(context, MoodWidgetActionReceiver.class);
        sendIntent.setAction(ACTION_SEND_PENDING_MOOD);
        // The fixed data URI, the action and the request code identify the PendingIntent. With
        // FLAG_UPDATE_CURRENT, a later tap overwrites the extras and replaces the pending alarm
        // instead of adding a second one.
        sendIntent.setData(Uri.parse("mindback://mood-widget/send-pending"));
        sendIntent.putExtra(EXTRA_USER_SCOPE, snapshot.userId);
        sendIntent.putExtra(EXTRA_CHAT_SCOPE, snapshot.chatId);
        sendIntent.putExtra(EXTRA_MOOD_VALUE, snapshot.selectedValue);
        PendingIntent sendPendingIntent = PendingIntent.getBroadcast(
            context,
            SEND_ALARM_REQUEST_CODE,
            sendIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // The elapsed-realtime clock is unaffected by wall-clock changes. setAndAllowWhileIdle
        // lets the alarm fire during Doze, though the system may deliver it later than requested.
        alarmManager.setAndAllowWhileIdle(
            android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + MoodWidgetLogic.DEBOUNCE_MS,
            sendPendingIntent
        );
        Log.i(TAG, "send scheduled debounceMs=" + MoodWidgetLogic.DEBOUNCE_MS);
    }

    private static void executeSend(Context context,
                                    PendingResult pendingResult,
                                    String userScope,
                                    long chatScope,
                                    int value) {
        MoodWidgetSnapshotStore.PendingRequest pendingRequest = null;
        try {
            // The comparison and beginSend share one lock hold, so a tap cannot change the
            // selection between them.
            synchronized (DEBOUNCE_LOCK) {
                MoodWidgetSnapshotStore.Snapshot latest = MoodWidgetSnapshotStore.read(context);
                // A mismatch means the alarm carries outdated user, chat or value data, so nothing
                // is sent. A return here still runs the finally block.
                if (!latest.userId.equals(userScope)
                    || latest.chatId != chatScope
                    || latest.selectedValue != value) {
                    Log.i(TAG, "scheduled send skipped reason=scope_or_selection_changed");
                    return;
                }
                if (!latest.canSend()) {
                    Log.w(TAG, "scheduled send rejected reason=context_became_invalid");
                    MoodWidgetSnapshotStore.markFailure(context,
                        null,
                        "登录后查看并记录心情",
                        latest.lastAckClientSeq);
                    return;
                }
                // beginSend can return null, and the request is then abandoned without a network
                // call.
                pendingRequest = MoodWidgetSnapshotStore.beginSend(context, System.currentTimeMillis());
            }
            if (pendingRequest == null) {
                Log.i(TAG, "beginSend returned no request duplicateGuardOrInvalidChoice=true");
                return;
            }

            Log.i(TAG, "send begin value=" + pendingRequest.value
                + " clientSeq=" + pendingRequest.clientSeq
                + " retry=" + pendingRequest.retry);
            // Redraw before the network call so the widget reflects the started request while the
            // post is in progress.
            MindbackAppWidgetProvider.requestUpdate(context);

            MoodWidgetSnapshotStore.Snapshot snapshot = MoodWidgetSnapshotStore.read(context);
            // The session comes from SecureCredentialStore, not the snapshot. An empty session
            // clears the widget's authentication state instead of marking a failure.
            String sid = SecureCredentialStore.getSession(context);
            if (sid.isEmpty()) {
                Log.w(TAG, "send aborted reason=secure_session_empty");
                MoodWidgetSnapshotStore.clearAuthentication(context);
                return;
            }
            // May throw for a host that the security helper does not accept, or for a missing
            // Application context. The catch below turns either into a retryable failure.
            initializeNativeSecurity(context, snapshot.apiHost);
            Log.i(TAG, "security init shield=" + ShieldManager.isInitialized()
                + " tiny=" + TinyManager.isInitialized()
                + " client=" + (NativeHttpClientManager.getClient() != null));
            if (!ShieldManager.isInitialized()
                || !TinyManager.isInitialized()
                || NativeHttpClientManager.getClient() == null) {
                MoodWidgetSnapshotStore.markFailure(context,
                    pendingRequest,
                    "记录失败，点击重试",
                    snapshot.lastAckClientSeq);
                return;
            }

            Map<String, String> headers = new LinkedHashMap<>();
            // The common-params header is rebuilt from the stored template with the current
            // session substituted for any sid it held.
            headers.put("xy-common-params", rebuildCommonParams(snapshot.commonParamsTemplate, sid));
            headers.put("mindbacklanguage", snapshot.language);

            JSONObject message = new JSONObject();
            message.put("type", "mood");
            message.put("moodValue", pendingRequest.value);
            message.put("title", pendingRequest.title);
            message.put("description", pendingRequest.description);
            if (pendingRequest.templateId != null) {
                message.put("templateId", pendingRequest.templateId);
            }

            JSONObject body = new JSONObject();
            body.put("chatId", snapshot.chatId);
            body.put("messageId", pendingRequest.messageId);
            body.put("clientSeq", pendingRequest.clientSeq);
            body.put("sendTime", pendingRequest.sendTime);
            // The mood message is nested as a JSON string inside the body, not as an object.
            body.put("message", message.toString());
            // The retry flag is sent only when true. First attempts omit the key.
            if (pendingRequest.retry) {
                body.put("retry", true);
            }

            NativeApiClient.ApiResult result = NativeApiClient.post(
                SEND_PATH,
                body.toString(),
                headers,
                REQUEST_TIMEOUT_MS
            );
            Log.i(TAG, "send http result status=" + result.statusCode
                + " ok=" + result.ok
                + " bodyLength=" + (result.body == null ? 0 : result.body.length()));
            handleResult(context, snapshot, pendingRequest, result);
        } catch (Exception e) {
            Log.e(TAG, "send failed", e);
            MoodWidgetSnapshotStore.markFailure(context,
                pendingRequest,
                "记录失败，点击重试",
                MoodWidgetSnapshotStore.read(context).lastAckClientSeq);
        } finally {
            // Runs after every return above, including the skip paths, so each alarm delivery ends
            // with a redraw and a finished broadcast.
            MindbackAppWidgetProvider.requestUpdate(context);
            pendingResult.finish();
        }
    }

    private static void initializeNativeSecurity(Context context, String apiHost) {
        SecurityHelper.setInterceptHost(apiHost);
        if (!apiHost.equals(SecurityHelper.getInterceptHost())) {
            throw new IllegalArgumentException("Invalid widget API host");
        }
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            throw new IllegalStateException("Application context is unavailable");
        }
        Application application = (Application) appContext;
        ShieldManager.initialize(application);
        TinyManager.initialize(application, apiHost);
    }

    private static void handleResult(Context context,
                                     MoodWidgetSnapshotStore.Snapshot snapshot,
                                     MoodWidgetSnapshotStore.PendingRequest pendingRequest,
                                     NativeApiClient.ApiResult result) throws Exception {
        // An HTTP 401, like a business code 401 below, clears the stored session and the widget's
        // authentication instead of recording a retryable failure.
        if (result.statusCode == 401) {
            Log.w(TAG, "send result authentication failure source=http");
            SecureCredentialStore.clearSession(context);
            MoodWidgetSnapshotStore.clearAuthentication(context);
            return;
        }
        if (!result.ok) {
            Log.w(TAG, "send result failure source=http status=" + result.statusCode);
            MoodWidgetSnapshotStore.markFailure(context,
                pendingRequest,
                "记录失败，点击重试",
                snapshot.lastAckClientSeq);
            return;
        }
        // A body that is not a JSON object throws here, and executeSend's catch records the
        // failure.
        JSONObject response = new JSONObject(result.body);
        if (response.optInt("code", 0) == 401) {
            Log.w(TAG, "send result authentication failure source=business");
            SecureCredentialStore.clearSession(context);
            MoodWidgetSnapshotStore.clearAuthentication(context);
            return;
        }
        JSONObject data = response.optJSONObject("data");
        String acceptCode = data == null ? "" : data.optString("acceptCode", "");
        // The server's acknowledged sequence is used when present. Otherwise the snapshot's value
        // is kept.
        long lastAckClientSeq = data == null
            ? snapshot.lastAckClientSeq
            : data.optLong("lastAckClientSeq", snapshot.lastAckClientSeq);
        // The response counts as committed when success is true or the accept code is ACK or
        // DUPLICATED, so success false with DUPLICATED still proceeds. OUT_OF_ORDER and
        // NEED_REVISE_CLIENT_SEQ are flagged for a sequence revision with their own message.
        if (!response.optBoolean("success", false)
            && !MoodWidgetLogic.isCommittedAcceptCode(acceptCode)) {
            boolean reviseSequence = MoodWidgetLogic.requiresManualSequenceRetry(acceptCode);
            Log.w(TAG, "send result business failure acceptCode=" + acceptCode
                + " lastAckClientSeq=" + lastAckClientSeq
                + " reviseSequence=" + reviseSequence);
            MoodWidgetSnapshotStore.markFailure(context,
                pendingRequest,
                reviseSequence ? "记录顺序待同步，点击重试" : "记录失败，点击重试",
                lastAckClientSeq,
                reviseSequence);
            return;
        }
        // A successful response without a data object cannot be confirmed, so it is treated as a
        // failure.
        if (data == null) {
            Log.w(TAG, "send result failure reason=missing_data");
            MoodWidgetSnapshotStore.markFailure(context,
                pendingRequest,
                "记录失败，点击重试",
                snapshot.lastAckClientSeq);
            return;
        }
        // Covers success true with an empty or unknown accept code.
        if (!MoodWidgetLogic.isCommittedAcceptCode(acceptCode)) {
            Log.w(TAG, "send result rejected acceptCode=" + acceptCode
                + " lastAckClientSeq=" + lastAckClientSeq);
            MoodWidgetSnapshotStore.markFailure(context,
                pendingRequest,
                MoodWidgetLogic.requiresManualSequenceRetry(acceptCode)
                    ? "记录顺序待同步，点击重试" : "记录失败，点击重试",
                lastAckClientSeq,
                MoodWidgetLogic.requiresManualSequenceRetry(acceptCode));
            return;
        }
        String title = pendingRequest.title;
        String description = pendingRequest.description;
        Integer templateId = pendingRequest.templateId;
        // When the server returns the stored message as JSON content, its title, description and
        // templateId replace the locally sent ones. Content that is not valid JSON throws.
        String content = data.optString("content", "");
        if (!content.isEmpty()) {
            JSONObject savedMessage = new JSONObject(content);
            title = savedMessage.optString("title", title);
            description = savedMessage.optString("description", description);
            if (savedMessage.has("templateId") && !savedMessage.isNull("templateId")) {
                templateId = savedMessage.optInt("templateId");
            }
        }
        long globalSeq = data.optLong("globalSeq", 0L);
        // The final argument is true for ACK or any positive globalSeq. DUPLICATED with globalSeq
        // 0 passes false. createTime falls back to the request's sendTime.
        MoodWidgetSnapshotStore.markSuccess(context,
            pendingRequest,
            globalSeq,
            lastAckClientSeq,
            data.optLong("createTime", pendingRequest.sendTime),
            title,
            description,
            templateId,
            "ACK".equals(acceptCode) || globalSeq > 0L);
        Log.i(TAG, "send committed acceptCode=" + acceptCode
            + " globalSeq=" + globalSeq
            + " lastAckClientSeq=" + lastAckClientSeq);
    }

    /**
     * Parses the template as a query string, drops its sid, and sets t to the current epoch
     * seconds, launch_id to a fresh UUID and sid to the current session. Keys keep template order,
     * and existing keys are updated in place. For example, "a=1&sid=old&t=5" yields a, t,
     * launch_id and then sid.
     */
    private static String rebuildCommonParams(String template, String currentSid) {
        // The dummy base URL only lets Uri parse the query. getQueryParameter decodes each value,
        // which Uri.encode re-encodes below, and it returns the first value for a repeated name.
        Uri uri = Uri.parse("https://mindback.invalid/?" + template);
        Set<String> names = uri.getQueryParameterNames();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            if (value != null && !"sid".equals(name)) {
                params.put(name, value);
            }
        }
        params.put("t", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("launch_id", UUID.randomUUID().toString());
        params.put("sid", currentSid);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(Uri.encode(entry.getKey()));
            builder.append('=');
            builder.append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

}
