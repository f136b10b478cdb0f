/*
 * Keeps the mood widget's whole state as one JSON snapshot in an AtomicFile and runs a send state
 * machine over it. Each public operation is synchronized on the class and does a full read, change
 * and write. Web data enters through updateFromWeb, the user's pick through selectValue, a send
 * starts in beginSend, and its outcome lands in markSuccess or markFailure. Three client sequence
 * counters are only raised, except in markFailure's rollback path. An outcome is applied only when
 * its messageId and clientSeq match the stored pending request, and records are trimmed to the
 * newest five.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.util.AtomicFile;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoodWidgetSnapshotStore {

    private static final String TAG = "MoodWidgetSnapshot";

    /**
     * sendState holds one of these strings; fromJson keeps whatever string was stored and falls
     * back to idle only when the key is missing.
     */
    public static final String STATE_IDLE = "idle";
    public static final String STATE_PENDING = "pending";
    public static final String STATE_SENDING = "sending";
    public static final String STATE_SUCCESS = "success";
    public static final String STATE_FAILED = "failed";
    public static final String STATE_LOGIN_REQUIRED = "login_required";

    private static final String FILE_NAME = "mood_widget_snapshot.json";
    /**
     * normalizeRecords keeps only this many records, the highest after sorting; with 7 records,
     * indices 2 to 6 survive.
     */
    private static final int RECORD_LIMIT = 5;

    private MoodWidgetSnapshotStore() {}

    /**
     * A confirmed record; markSuccess builds one only when hasLab is set and globalSeq is
     * positive.
     */
    public static final class MoodRecord {
        public String messageId = "";
        public long globalSeq;
        public long clientSeq;
        public long recordedAt;
        public int value;
        public int templateId = 1;
        public String title = "";
        public String description = "";

        public JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("messageId", messageId);
            object.put("globalSeq", globalSeq);
            object.put("clientSeq", clientSeq);
            object.put("recordedAt", recordedAt);
            object.put("value", value);
            object.put("templateId", templateId);
            object.put("title", title);
            object.put("description", description);
            return object;
        }

        /**
         * Uses only opt getters, so missing keys get defaults (value 50, templateId 1, zero
         * sequences, empty strings) instead of throwing.
         */
        public static MoodRecord fromJson(JSONObject object) {
            MoodRecord record = new MoodRecord();
            record.messageId = object.optString("messageId", "");
            record.globalSeq = object.optLong("globalSeq", 0L);
            record.clientSeq = object.optLong("clientSeq", 0L);
            record.recordedAt = object.optLong("recordedAt", 0L);
            record.value = object.optInt("value", 50);
            record.templateId = object.optInt("templateId", 1);
            record.title = object.optString("title", "");
            record.description = object.optString("description", "");
            return record;
        }
    }

    /**
     * The request in flight; matchesPending identifies it by messageId plus clientSeq, not by
     * value.
     */
    public static final class PendingRequest {
        public String messageId = "";
        public long clientSeq;
        public long sendTime;
        public int value;
        /**
         * Nullable on purpose: null is left out of the JSON, and fromJson restores null when the
         * key is absent.
         */
        public Integer templateId;
        public String title = "";
        public String description = "";
        public boolean retry;

        /**
         * Each new request gets a fresh random UUID as messageId and copies the choice's value,
         * texts and template; retry stays false.
         */
        public static PendingRequest create(MoodChoice choice, long clientSeq, long sendTime) {
            PendingRequest request = new PendingRequest();
            request.messageId = UUID.randomUUID().toString();
            request.clientSeq = clientSeq;
            request.sendTime = sendTime;
            request.value = choice.value;
            request.title = choice.title;
            request.description = choice.description;
            request.templateId = choice.templateId;
            return request;
        }

        /**
         * Returns a new object rather than changing this one; once beginSend stores it, an outcome
         * still carrying the old clientSeq no longer passes matchesPending.
         */
        public PendingRequest copyForRetry(long newClientSeq, long newSendTime) {
            PendingRequest request = new PendingRequest();
            request.messageId = messageId; // 重试复用同一个 messageId
            request.clientSeq = newClientSeq;
            request.sendTime = newSendTime;
            request.value = value;
            request.title = title;
            request.description = description;
            request.templateId = templateId;
            request.retry = true;
            return request;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("messageId", messageId);
            object.put("clientSeq", clientSeq);
            object.put("sendTime", sendTime);
            object.put("value", value);
            object.put("title", title);
            object.put("description", description);
            object.put("retry", retry);
            if (templateId != null) {
                object.put("templateId", templateId);
            }
            return object;
        }

        public static PendingRequest fromJson(JSONObject object) {
            PendingRequest request = new PendingRequest();
            request.messageId = object.optString("messageId", "");
            request.clientSeq = object.optLong("clientSeq", 0L);
            request.sendTime = object.optLong("sendTime", 0L);
            request.value = object.optInt("value", 50);
            request.title = object.optString("title", "一般");
            request.description = object.optString("description", "记录此刻的心情");
            request.retry = object.optBoolean("retry", false);
            // Checking has and isNull keeps a JSON null as null, where optInt alone would turn it
            // into 0.
            if (object.has("templateId") && !object.isNull("templateId")) {
                request.templateId = object.optInt("templateId");
            }
            return request;
        }
    }

    /**
     * One option from the web snapshot; beginSend finds it by value and copies it into a new
     * PendingRequest.
     */
    public static final class MoodChoice {
        public int value;
        public String title = "";
        public String description = "";
        public Integer templateId;

        public JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("value", value);
            object.put("title", title);
            object.put("description", description);
            if (templateId != null) {
                object.put("templateId", templateId);
            }
            return object;
        }

        public static MoodChoice fromJson(JSONObject object) {
            MoodChoice choice = new MoodChoice();
            choice.value = object.optInt("value", 50);
            choice.title = object.optString("title", "一般");
            choice.description = object.optString("description", "记录此刻的心情");
            if (object.has("templateId") && !object.isNull("templateId")) {
                choice.templateId = object.optInt("templateId");
            }
            return choice;
        }
    }

    public static final class Snapshot {
        public boolean loggedIn;
        public boolean privacyAccepted;
        public String userId = "";
        public long chatId;
        public String apiHost = "";
        public String language = "zh-CN";
        public String commonParamsTemplate = "";
        /**
         * lastAckClientSeq is the highest acknowledged sequence, currentClientSeq the highest
         * known one, and nativeReservedSeq the last one handed out by beginSend; updateFromWeb and
         * markSuccess raise them with max.
         */
        public long lastAckClientSeq;
        public long currentClientSeq;
        public long nativeReservedSeq;
        public List<MoodRecord> records = new ArrayList<>();
        public List<MoodChoice> choices = new ArrayList<>();
        /**
         * selectValue clamps this to 1..100; 50 is the default here and in fromJson.
         */
        public int selectedValue = 50;
        public String sendState = STATE_IDLE;
        public String statusMessage = "";
        // 最近一次记录成功的心情值；-1 表示从未记录过。
        public int lastSuccessValue = -1;
        // 最近一次记录成功的 System.currentTimeMillis()；0 表示从未记录过。
        public long lastSuccessAt;
        /**
         * Set by beginSend. It is cleared by markSuccess, or by selectValue when a different value
         * is picked. markFailure keeps it, so the next beginSend for the same value counts as a
         * retry.
         */
        public PendingRequest pendingRequest;
        /**
         * markSuccess sets it and consumePendingResult clears it; while it is true, updateFromWeb
         * keeps previous records that the web data lacks.
         */
        public boolean pendingResult;

        /**
         * Needs an active user scope plus a non-empty apiHost and commonParamsTemplate; this class
         * uses it only in log output.
         */
        public boolean canSend() {
            return hasActiveUserScope()
                && !apiHost.isEmpty()
                && !commonParamsTemplate.isEmpty();
        }

        /**
         * All four must hold; for example chatId 0 or an empty userId makes the scope inactive
         * even when loggedIn is true.
         */
        public boolean hasActiveUserScope() {
            return loggedIn
                && privacyAccepted
                && !userId.isEmpty()
                && chatId > 0L;
        }

        /**
         * Linear search; the first choice with a matching value wins, and null means the selected
         * value has no choice.
         */
        public MoodChoice findChoice(int value) {
            for (MoodChoice choice : choices) {
                if (choice.value == value) return choice;
            }
            return null;
        }

        // 终态结果必须匹配同一个 messageId + clientSeq。
        public boolean matchesPending(PendingRequest request) {
            // False once markSuccess has cleared pendingRequest, so a second delivery of the same
            // outcome is ignored.
            return request != null
                && pendingRequest != null
                && request.messageId.equals(pendingRequest.messageId)
                && request.clientSeq == pendingRequest.clientSeq;
        }

        /**
         * Lists are written in their current order, and pendingRequest is left out when null,
         * matching the optJSONObject check in fromJson.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("loggedIn", loggedIn);
            object.put("privacyAccepted", privacyAccepted);
            object.put("userId", userId);
            object.put("chatId", chatId);
            object.put("apiHost", apiHost);
            object.put("language", language);
            object.put("commonParamsTemplate", commonParamsTemplate);
            object.put("lastAckClientSeq", lastAckClientSeq);
            object.put("currentClientSeq", currentClientSeq);
            object.put("nativeReservedSeq", nativeReservedSeq);
            object.put("selectedValue", selectedValue);
            object.put("sendState", sendState);
            object.put("statusMessage", statusMessage);
            object.put("lastSuccessValue", lastSuccessValue);
            object.put("lastSuccessAt", lastSuccessAt);
            object.put("pendingResult", pendingResult);

            JSONArray recordsArray = new JSONArray();
            for (MoodRecord record : records) {
                recordsArray.put(record.toJson());
            }
            object.put("records", recordsArray);

            JSONArray choicesArray = new JSONArray();
            for (MoodChoice choice : choices) {
                choicesArray.put(choice.toJson());
            }
            object.put("choices", choicesArray);

            if (pendingRequest != null) {
                object.put("pendingRequest", pendingRequest.toJson());
            }
            return object;
        }

        public static Snapshot fromJson(JSONObject object) throws JSONException {
            Snapshot snapshot = new Snapshot();
            snapshot.loggedIn = object.optBoolean("loggedIn", false);
            snapshot.privacyAccepted = object.optBoolean("privacyAccepted", false);
            snapshot.userId = object.optString("userId", "");
            snapshot.chatId = object.optLong("chatId", 0L);
            snapshot.apiHost = object.optString("apiHost", "");
            snapshot.language = object.optString("language", "zh-CN");
            snapshot.commonParamsTemplate = object.optString("commonParamsTemplate", "");
            snapshot.lastAckClientSeq = object.optLong("lastAckClientSeq", 0L);
            snapshot.currentClientSeq = object.optLong("currentClientSeq", 0L);
            snapshot.nativeReservedSeq = object.optLong("nativeReservedSeq", 0L);
            snapshot.selectedValue = object.optInt("selectedValue", 50);
            snapshot.sendState = object.optString("sendState", STATE_IDLE);
            snapshot.statusMessage = object.optString("statusMessage", "");
            snapshot.lastSuccessValue = object.optInt("lastSuccessValue", -1);
            snapshot.lastSuccessAt = object.optLong("lastSuccessAt", 0L);
            snapshot.pendingResult = object.optBoolean("pendingResult", false);

            JSONArray recordsArray = object.optJSONArray("records");
            if (recordsArray != null) {
                for (int i = 0; i < recordsArray.length(); i++) {
                    // Entries that are not JSON objects are skipped silently.
                    JSONObject recordObject = recordsArray.optJSONObject(i);
                    if (recordObject != null) {
                        snapshot.records.add(MoodRecord.fromJson(recordObject));
                    }
                }
            }
            // Records are sorted and trimmed on load, whatever the file held; choices are kept in
            // file order and are not trimmed.
            snapshot.records = normalizeRecords(snapshot.records);

            JSONArray choicesArray = object.optJSONArray("choices");
            if (choicesArray != null) {
                for (int i = 0; i < choicesArray.length(); i++) {
                    JSONObject choiceObject = choicesArray.optJSONObject(i);
                    if (choiceObject != null) {
                        snapshot.choices.add(MoodChoice.fromJson(choiceObject));
                    }
                }
            }

            JSONObject pendingObject = object.optJSONObject("pendingRequest");
            if (pendingObject != null) {
                snapshot.pendingRequest = PendingRequest.fromJson(pendingObject);
            }
            return snapshot;
        }
    }

    /**
     * A missing base file or any failure while reading or parsing gives a fresh default Snapshot
     * (logged out, idle), so callers never receive null.
     */
    public static synchronized Snapshot read(Context context) {
        AtomicFile atomicFile = atomicFile(context);
        if (!atomicFile.getBaseFile().exists()) {
            return new Snapshot();
        }
        try (FileInputStream inputStream = atomicFile.openRead();
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] temp = new byte[4096];
            int count;
            // Reads 4096-byte chunks until read returns -1, then decodes all bytes as UTF-8, the
            // same charset write uses.
            while ((count = inputStream.read(temp)) >= 0) {
                buffer.write(temp, 0, count);
            }
            String json = buffer.toString(StandardCharsets.UTF_8.name());
            return Snapshot.fromJson(new JSONObject(json));
        } catch (Exception exception) {
            Log.e(TAG, "read failed", exception);
            return new Snapshot();
        }
    }

    // 同一 scope 下 ack 取 max，pendingRequest/pendingResult 沿用之前的快照。
    public static synchronized void updateFromWeb(Context context, Snapshot incoming) {
        // read takes the same class lock, which Java allows again on the thread already holding
        // it.
        Snapshot previous = read(context);
        Log.i(TAG, "updateFromWeb incomingLoggedIn=" + incoming.loggedIn
            + " incomingPrivacy=" + incoming.privacyAccepted
            + " incomingUser=" + !incoming.userId.isEmpty()
            + " incomingChat=" + (incoming.chatId > 0L)
            + " incomingRecords=" + incoming.records.size()
            + " incomingChoices=" + incoming.choices.size()
            + " previousLoggedIn=" + previous.loggedIn
            + " previousRecords=" + previous.records.size()
            + " previousState=" + previous.sendState);

        // A logged-out flag, a non-positive chatId or an empty userId wipes all state; pending
        // requests, counters and records are discarded.
        if (!incoming.loggedIn || incoming.chatId <= 0L || incoming.userId.isEmpty()) {
            Snapshot cleared = new Snapshot();
            // 清空时保留隐私同意状态。
            cleared.privacyAccepted = incoming.privacyAccepted;
            write(context, cleared);
            Log.w(TAG, "updateFromWeb cleared reason=" +
                (!incoming.loggedIn ? "logged_out"
                    : incoming.userId.isEmpty() ? "invalid_user" : "invalid_chat"));
            return;
        }

        // Same scope means the previous snapshot was logged in with the same userId and chatId;
        // any other case starts fresh from incoming.
        boolean sameScope = previous.loggedIn && previous.userId.equals(incoming.userId)
            && previous.chatId == incoming.chatId;
        if (sameScope) {
            // The web copy can't move counters backward: with a previous ack of 12 and an incoming
            // 9, 12 is kept.
            incoming.lastAckClientSeq = Math.max(previous.lastAckClientSeq, incoming.lastAckClientSeq);
            incoming.currentClientSeq = Math.max(previous.currentClientSeq, incoming.currentClientSeq);
            // Selection, send state, status text and last success belong to the widget, so the
            // incoming values for these are replaced by the previous ones.
            incoming.selectedValue = previous.selectedValue;
            incoming.sendState = previous.sendState;
            incoming.statusMessage = previous.statusMessage;
            incoming.lastSuccessValue = previous.lastSuccessValue;
            incoming.lastSuccessAt = previous.lastSuccessAt;
            // The reservation covers everything seen so far: previous reserved 15, ack 12 and
            // current 14 gives 15.
            incoming.nativeReservedSeq = Math.max(previous.nativeReservedSeq,
                Math.max(incoming.lastAckClientSeq, incoming.currentClientSeq));
            incoming.pendingRequest = previous.pendingRequest;
            incoming.pendingResult = previous.pendingResult;
            // Until the success result is consumed, records the web doesn't know yet, matched by
            // messageId, are appended from the previous snapshot.
            if (previous.pendingResult) {
                mergeMissingRecords(incoming.records, previous.records);
            }
        } else {
            // In a new scope nothing carries over; the reservation starts at the larger incoming
            // counter, and the widget fields keep their incoming values.
            incoming.nativeReservedSeq = Math.max(incoming.lastAckClientSeq, incoming.currentClientSeq);
        }

        // Normalizing here also orders and trims any records that mergeMissingRecords appended.
        incoming.records = normalizeRecords(incoming.records);
        write(context, incoming);
        Log.i(TAG, "updateFromWeb committed sameScope=" + sameScope
            + " activeScope=" + incoming.hasActiveUserScope()
            + " canSend=" + incoming.canSend()
            + " records=" + incoming.records.size()
            + " choices=" + incoming.choices.size()
            + " state=" + incoming.sendState);
    }

    /**
     * Clamps the value, for example 0 to 1 and 150 to 100, and moves the state to pending with no
     * status text.
     */
    public static synchronized Snapshot selectValue(Context context, int value) {
        Snapshot snapshot = read(context);
        snapshot.selectedValue = Math.max(1, Math.min(100, value));
        snapshot.sendState = STATE_PENDING;
        snapshot.statusMessage = "";
        // A pending request for a different value is dropped, so the next beginSend makes a fresh
        // messageId instead of a retry.
        if (snapshot.pendingRequest != null && snapshot.pendingRequest.value != snapshot.selectedValue) {
            snapshot.pendingRequest = null;
        }
        write(context, snapshot);
        return snapshot;
    }

    /**
     * Returns null when nothing should be sent; in each such case the state is already persisted
     * where needed.
     */
    public static synchronized PendingRequest beginSend(Context context, long sendTime) {
        Snapshot snapshot = read(context);
        // A send already in progress blocks a second one without writing anything, so repeated
        // taps don't start parallel requests.
        if (STATE_SENDING.equals(snapshot.sendState)) {
            return null;
        }
        // 重复发送同一 value 时视为已成功，丢弃这次点击
        if (MoodWidgetLogic.shouldBlockDuplicate(
            snapshot.selectedValue,
            snapshot.lastSuccessValue,
            snapshot.lastSuccessAt,
            sendTime)) {
            snapshot.sendState = STATE_SUCCESS;
            write(context, snapshot);
            return null;
        }
        // No matching choice means failure with a status text; pendingRequest is left as it was.
        MoodChoice choice = snapshot.findChoice(snapshot.selectedValue);
        if (choice == null) {
            snapshot.sendState = STATE_FAILED;
            snapshot.statusMessage = "心情配置不可用";
            write(context, snapshot);
            return null;
        }

        // 同一 value 的未完成请求按重试处理，复用其 messageId。
        boolean retry = snapshot.pendingRequest != null && snapshot.pendingRequest.value == snapshot.selectedValue;
        // The next sequence comes from MoodWidgetLogic using all three counters. It is then stored
        // as the reservation, so the next call's inputs include it.
        long clientSeq = MoodWidgetLogic.nextClientSeq(
            snapshot.lastAckClientSeq,
            snapshot.currentClientSeq,
            snapshot.nativeReservedSeq);
        snapshot.nativeReservedSeq = clientSeq;
        snapshot.currentClientSeq = Math.max(snapshot.currentClientSeq, clientSeq);

        // A retry copies the old request with the new sequence and time; otherwise a request is
        // built from the chosen option.
        PendingRequest request = retry
            ? snapshot.pendingRequest.copyForRetry(clientSeq, sendTime)
            : PendingRequest.create(choice, clientSeq, sendTime);
        snapshot.pendingRequest = request;
        // Stays sending until markSuccess or markFailure; until then beginSend returns null.
        snapshot.sendState = STATE_SENDING;
        snapshot.statusMessage = "";
        write(context, snapshot);
        return request;
    }

    /**
     * An outcome whose request doesn't match the stored pending one is dropped without writing.
     */
    public static synchronized void markSuccess(Context context, PendingRequest request,
        long globalSeq, long finalClientSeq, long recordedAt, String title, String description,
        Integer templateId, boolean hasLab) {
        Snapshot snapshot = read(context);
        if (!snapshot.matchesPending(request)) {
            return;
        }
        // The ack uses the server's finalClientSeq, while current and reserved are raised to the
        // request's own sequence.
        snapshot.lastAckClientSeq = Math.max(snapshot.lastAckClientSeq, finalClientSeq);
        snapshot.currentClientSeq = Math.max(snapshot.currentClientSeq, request.clientSeq);
        snapshot.nativeReservedSeq = Math.max(snapshot.nativeReservedSeq, request.clientSeq);
        snapshot.sendState = STATE_SUCCESS;
        snapshot.statusMessage = "";
        snapshot.lastSuccessValue = request.value;
        // Wall-clock time of the outcome, not sendTime; beginSend passes it to
        // shouldBlockDuplicate.
        snapshot.lastSuccessAt = System.currentTimeMillis();
        snapshot.pendingResult = true;
        snapshot.pendingRequest = null;

        // Without hasLab or a positive globalSeq, counters and state still update, but no record
        // is added.
        if (hasLab && globalSeq > 0L) {
            MoodRecord record = new MoodRecord();
            record.messageId = request.messageId;
            record.globalSeq = globalSeq;
            record.clientSeq = request.clientSeq;
            // Non-positive server values fall back: recordedAt to sendTime, templateId to 1, blank
            // texts to the request's texts.
            record.recordedAt = recordedAt > 0L ? recordedAt : request.sendTime;
            record.value = request.value;
            record.templateId = templateId != null && templateId > 0 ? templateId : 1;
            record.title = nonEmpty(title, request.title);
            record.description = nonEmpty(description, request.description);
            // Removes any record with this messageId, walking backward so removals don't shift
            // indices not yet visited.
            for (int i = snapshot.records.size() - 1; i >= 0; i--) {
                if (request.messageId.equals(snapshot.records.get(i).messageId)) {
                    snapshot.records.remove(i);
                }
            }
            snapshot.records.add(record);
            // After sorting, a new record with the lowest globalSeq among six would itself be the
            // one trimmed.
            snapshot.records = normalizeRecords(snapshot.records);
        }
        write(context, snapshot);
    }

    /**
     * Overload that never rolls back the reservation.
     */
    public static synchronized void markFailure(Context context, PendingRequest request,
        String message, long serviceCommittedSeq) {
        markFailure(context, request, message, serviceCommittedSeq, false);
    }

    /**
     * A null request skips the match check and applies the failure to whatever state is stored.
     */
    public static synchronized void markFailure(Context context, PendingRequest request,
        String message, long serviceCommittedSeq, boolean rollbackNativeReservation) {
        Snapshot snapshot = read(context);
        if (request != null) {
            if (!snapshot.matchesPending(request)) {
                return;
            }
        }
        // Rollback sets all three counters to serviceCommittedSeq, with negatives clamped to 0;
        // with a commit of 10 and a reservation of 13, all three become 10.
        if (rollbackNativeReservation) {
            snapshot.lastAckClientSeq = Math.max(0L, serviceCommittedSeq);
            snapshot.currentClientSeq = snapshot.lastAckClientSeq;
            snapshot.nativeReservedSeq = snapshot.lastAckClientSeq;
        } else {
            snapshot.lastAckClientSeq = Math.max(snapshot.lastAckClientSeq, serviceCommittedSeq);
            snapshot.nativeReservedSeq = Math.max(
                snapshot.nativeReservedSeq,
                snapshot.lastAckClientSeq);
        }
        // pendingRequest is kept, so tapping again with the same value retries with the same
        // messageId.
        snapshot.sendState = STATE_FAILED;
        snapshot.statusMessage = nonEmpty(message, "记录失败，点击重试");
        write(context, snapshot);
    }

    /**
     * Unlike the clear in updateFromWeb, this also resets privacyAccepted, and it leaves a
     * login_required state with a fixed prompt.
     */
    public static synchronized void clearAuthentication(Context context) {
        Snapshot snapshot = new Snapshot();
        snapshot.sendState = STATE_LOGIN_REQUIRED;
        snapshot.statusMessage = "登录后查看并记录心情";
        write(context, snapshot);
    }

    /**
     * Read and clear happen under one lock, so each success is reported true only once; nothing is
     * written when there was nothing to clear.
     */
    public static synchronized boolean consumePendingResult(Context context) {
        Snapshot snapshot = read(context);
        boolean pending = snapshot.pendingResult;
        if (pending) {
            snapshot.pendingResult = false;
            write(context, snapshot);
        }
        return pending;
    }

    /**
     * Peeks at the flag without clearing it.
     */
    public static synchronized boolean hasPendingResult(Context context) {
        return read(context).pendingResult;
    }

    /**
     * Sorts a copy ascending by globalSeq, then clientSeq, then messageId, and keeps the last
     * RECORD_LIMIT entries; the caller's list is not changed.
     */
    static List<MoodRecord> normalizeRecords(List<MoodRecord> source) {
        List<MoodRecord> copy = new ArrayList<>(source);
        copy.sort(Comparator
            .comparingLong((MoodRecord record) -> record.globalSeq)
            .thenComparingLong(record -> record.clientSeq)
            .thenComparing(record -> record.messageId));
        if (copy.size() <= RECORD_LIMIT) {
            return copy;
        }
        return new ArrayList<>(copy.subList(copy.size() - RECORD_LIMIT, copy.size()));
    }

    /**
     * Appends each previous record whose messageId is absent from target, unsorted; callers
     * normalize afterwards.
     */
    private static void mergeMissingRecords(List<MoodRecord> target, List<MoodRecord> previous) {
        for (MoodRecord record : previous) {
            boolean exists = false;
            for (MoodRecord current : target) {
                if (record.messageId.equals(current.messageId)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) target.add(record);
        }
    }

    /**
     * Null or whitespace-only values count as empty; otherwise the value is returned untrimmed.
     */
    private static String nonEmpty(String value, String fallback) {
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    /**
     * Built fresh on each call from the application context's files directory; the class lock is
     * what serializes access within the process.
     */
    private static AtomicFile atomicFile(Context context) {
        File file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
        return new AtomicFile(file);
    }

    /**
     * startWrite opens a separate file and finishWrite commits it, so a failed write leaves the
     * previous snapshot readable. Failures are only logged; callers are not told.
     */
    private static void write(Context context, Snapshot snapshot) {
        AtomicFile atomicFile = atomicFile(context);
        FileOutputStream outputStream = null;
        try {
            outputStream = atomicFile.startWrite();
            byte[] bytes = snapshot.toJson().toString().getBytes(StandardCharsets.UTF_8);
            outputStream.write(bytes);
            outputStream.flush();
            atomicFile.finishWrite(outputStream);
            Log.d(TAG, "write success loggedIn=" + snapshot.loggedIn
                + " activeScope=" + snapshot.hasActiveUserScope()
                + " canSend=" + snapshot.canSend()
                + " records=" + snapshot.records.size()
                + " state=" + snapshot.sendState);
        } catch (IOException | JSONException exception) {
            Log.e(TAG, "write failed", exception);
            // failWrite discards the partial file; it is skipped when startWrite itself failed and
            // no stream exists.
            if (outputStream != null) {
                atomicFile.failWrite(outputStream);
            }
        }
    }
}
