/*
 * Turns callback links into listener calls. Either onScheme overload tests its input, and inputs
 * that pass go to handleUri. handleUri takes one query parameter, runs it through PayloadDecoder,
 * parses the result as JSON and hands it to dispatch. dispatch reads an action name from the root
 * object, selects one of six branches and calls the matching notify method. Most of those branches
 * read fields from a nested object stored under payloadKey. Two mutable fields carry state across
 * calls: retryCount, raised by each failed report, and succeeded, set by the success branch and
 * reported when close arrives.
 */
package com.lorvodex.tiny.walify;

import android.net.Uri;

import com.lorvodex.tiny.internal.Appender;
import com.lorvodex.tiny.internal.Decoders;
import com.lorvodex.tiny.internal.JsonAccess;
import com.lorvodex.tiny.internal.PayloadDecoder;
import com.lorvodex.tiny.internal.StringMethods;
import com.lorvodex.tiny.internal.StringOps;
import com.lorvodex.tiny.internal.TextCheck;
import com.lorvodex.tiny.internal.Throwables;
import com.lorvodex.tiny.internal.UriMethods;
import com.lorvodex.tiny.walify.data.ConfirmResult;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses callback schemes and forwards the reported events to a {@link CaptchaResultListener}.
 * All string constants are kept encoded and decoded at runtime.
 */
public class WalifySchemeParser {

    /**
     * Names the nested JSON object that the failed, error, success and ready branches of dispatch
     * read from. It is computed once in the static block and shared by all instances.
     */
    public static final String payloadKey;
    /**
     * Passed unchanged as the first argument of every onError call, so the listener can tell which
     * parser reported.
     */
    public final String scheme;
    /**
     * May be null; each notify method then skips the callback, though notifyFailed still counts
     * the failure.
     */
    public final CaptchaResultListener listener;
    /**
     * Counts failed reports since construction. Only notifyFailed raises it and no shown code
     * resets it, so the values passed to onFailed run 1, 2, 3 and so on.
     */
    public int retryCount = 0;
    /**
     * Set by the success branch of dispatch before its payload is read and never cleared, so a
     * later close reports true even if that branch then threw.
     */
    public boolean succeeded = false;

    static {
        byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                "".getBytes(StandardCharsets.ISO_8859_1));
        // Masking with 0xff stops a negative byte from sign-extending before the shift. The
        // shift-or pair is an 8-bit right rotate by 2: 0x81 gives 0x20 | 0x2040 = 0x2060, which
        // the byte cast cuts to 0x60.
        int i = bs[2] & 0xff;
        bs[2] = (byte) (i >>> 2 | i << 6);
        bs[3] ^= 0xf;
        // The compound assignment casts back to byte, so only the low eight bits of the constant
        // (0xb8) take part. The same holds for the other wide constants, and additions and
        // subtractions like the ones below wrap modulo 256.
        bs[4] ^= 0xffffffb8;
        int i1 = bs[6] & 0xff;
        bs[6] = (byte) (i1 >>> 6 | i1 << 2);
        bs[1] -= 13;
        bs[0] -= 15;
        bs[5] ^= 0x7f;
        payloadKey = new String(bs, StandardCharsets.UTF_8);
    }

    public WalifySchemeParser(String scheme, CaptchaResultListener listener) {
        this.scheme = scheme;
        this.listener = listener;
    }

    /**
     * Returns true only when data is non-null and passes the check below. The link is then handled
     * in full, including any error report, before the method returns.
     */
    public boolean onScheme(String data) {
        try {
            if (data != null) {
                Object[] args = new Object[1];
                // Each step below adjusts a different index of the decoded array in place, so they
                // do not interact.
                byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                int i = bs[7] & 0xff;
                bs[7] = (byte) (i >>> 4 | i << 4);
                bs[0] ^= 0x77;
                bs[1] ^= 0x49;
                bs[6] += 119;
                int i1 = bs[8] & 0xff;
                bs[8] = (byte) (i1 >>> 2 | i1 << 6);
                bs[2] ^= 0xffffff83;
                bs[3] ^= 0xf;
                bs[4] -= 73;
                bs[5] -= 15;
                args[0] = new String(bs, StandardCharsets.UTF_8);
                // Applies whatever StringMethods.stringTest does with data and the computed string
                // as its single argument. data is parsed into a Uri only when that test reports
                // true.
                if (StringMethods.stringTest.invoke(data, args).booleanValue()) {
                    handleUri(UriMethods.parse.invoke(data));
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            // Exceptions from the test or from parsing leave this method as they are, without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Same contract as the string overload, but the test takes one part of the Uri through
     * UriMethods.uriPart and compares it with a computed string using TextCheck.equal.
     */
    public boolean onScheme(Uri uri) {
        try {
            if (uri != null) {
                String part = UriMethods.uriPart.invoke(uri);
                byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs[0] ^= 0x4f;
                bs[1] ^= 0x16;
                bs[4] += 76;
                bs[3] += 81;
                int i = bs[2] & 0xff;
                bs[2] = (byte) (i >>> 3 | i << 5);
                int i1 = bs[5] & 0xff;
                bs[5] = (byte) (i1 >>> 5 | i1 << 3);
                if (TextCheck.equal(part, new String(bs, StandardCharsets.UTF_8))) {
                    handleUri(uri);
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Failures never reach the caller from the try block. A decode or parse failure, a
     * JSONException from dispatch, or an exception thrown by a listener callback inside dispatch
     * all become one onError call with SCHEME_ERROR.
     */
    public final void handleUri(Uri uri) {
        try {
            Object[] args = new Object[1];
            byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs[1] -= 60;
            bs[2] ^= 0xfffffff0;
            bs[0] ^= 0xffffffc8;
            bs[3] -= 61;
            args[0] = new String(bs, StandardCharsets.UTF_8);
            // Reads the query parameter named by the computed string and decodes it. The result
            // must be JSON object text, or the JSONObject constructor below throws and the catch
            // reports it.
            String msg = (String) PayloadDecoder.decode((String) UriMethods.queryParameter.invoke(uri, args));
            dispatch(new JSONObject(msg));
        } catch (Throwable exception) {
            // The message joins a computed prefix, the full uri, a computed separator and
            // Throwables.describe of the failure, in that order. If the listener's onError throws
            // here, that exception does propagate.
            StringBuilder builder = new StringBuilder();
            byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs[0] ^= 0x12;
            StringBuilder builder1 = Appender.append(Appender.append(builder, new String(bs, StandardCharsets.UTF_8)), uri);
            byte[] bs1 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs1[1] ^= 0xffffffbf;
            bs1[0] ^= 0xffffffe4;
            notifyError(StringOps.build(Appender.append(Appender.append(builder1, new String(bs1, StandardCharsets.UTF_8)),
                    Throwables.describe(exception))), ConfirmResult.SCHEME_ERROR);
        }
    }

    /**
     * Throws JSONException when the action is absent or empty, or when it matches no branch. A
     * failing JsonAccess read inside a branch also escapes, since the outer catch passes every
     * throwable on unchanged.
     */
    public final void dispatch(JSONObject root) throws JSONException {
        try {
            String action = null;
            try {
                byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                int i1 = bs[3] & 0xff;
                bs[3] = (byte) (i1 >>> 2 | i1 << 6);
                int i2 = bs[2] & 0xff;
                bs[2] = (byte) (i2 >>> 2 | i2 << 6);
                bs[5] ^= 0xffffffb2;
                bs[4] ^= 0xfffffffa;
                bs[1] += 114;
                bs[0] -= 4;
                // A JSONException from reading the action is swallowed, so the emptiness check
                // below handles a missing action and an empty one on the same path.
                action = JsonAccess.getString(root, new String(bs, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                // ignore
            }
            if (TextCheck.isEmpty(action)) {
                byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                // All 23 bytes get the same XOR, unlike the per-index adjustments elsewhere.
                for (int i = 0; i < 23; i++) {
                    bs[i] ^= 0x36;
                }
                throw new JSONException(new String(bs, StandardCharsets.UTF_8));
            }
            // The hash only selects a candidate branch, and each case then confirms with a full
            // StringOps.equal. An action whose hash collides without matching breaks out of the
            // switch and reaches the unknown-action error instead of a wrong callback.
            switch (StringOps.hash(action)) {
                case 1116433148: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[2] ^= 0x5f;
                    bs[0] -= 35;
                    bs[1] ^= 0x2b;
                    bs[7] -= 84;
                    int i1 = bs[4] & 0xff;
                    bs[4] = (byte) (i1 >>> 2 | i1 << 6);
                    int i2 = bs[5] & 0xff;
                    bs[5] = (byte) (i2 >>> 2 | i2 << 6);
                    bs[6] ^= 0x23;
                    bs[3] ^= 0xffffffac;
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        // The nested object under payloadKey feeds the string read below, which
                        // becomes the failure message.
                        JSONObject data = JsonAccess.getObject(root, payloadKey);
                        byte[] bs1 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                                "".getBytes(StandardCharsets.ISO_8859_1));
                        bs1[1] -= 84;
                        bs1[2] ^= 0x63;
                        bs1[0] ^= 0xffffffd7;
                        notifyFailed(JsonAccess.getString(data, new String(bs1, StandardCharsets.UTF_8)));
                        return;
                    }
                    break;
                }
                case -1349867671: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[3] += 97;
                    bs[4] ^= 0x1b;
                    int i1 = bs[6] & 0xff;
                    bs[6] = (byte) (i1 >>> 7 | i1 << 1);
                    bs[2] ^= 0xffffff9f;
                    int i2 = bs[1] & 0xff;
                    bs[1] = (byte) (i2 >>> 4 | i2 << 4);
                    bs[0] -= 87;
                    bs[5] ^= 0x18;
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        JSONObject data = JsonAccess.getObject(root, payloadKey);
                        Object[] args = new Object[2];
                        byte[] bs1 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                                "".getBytes(StandardCharsets.ISO_8859_1));
                        bs1[2] ^= 0xffffffdd;
                        bs1[1] ^= 0x6d;
                        bs1[0] -= 21;
                        String msg = JsonAccess.getString(data, new String(bs1, StandardCharsets.UTF_8));
                        byte[] bs2 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                                "".getBytes(StandardCharsets.ISO_8859_1));
                        bs2[0] ^= 0x78;
                        bs2[3] ^= 0xffffff92;
                        bs2[2] -= 75;
                        bs2[1] -= 122;
                        args[0] = new String(bs2, StandardCharsets.UTF_8);
                        // UNKNOWN_ERROR's code goes to JsonAccess.optInt as the second argument
                        // beside the field name, and the int it returns becomes the error code.
                        args[1] = ConfirmResult.UNKNOWN_ERROR.code;
                        notifyError(msg, JsonAccess.optInt.invoke(data, args).intValue());
                        return;
                    }
                    break;
                }
                case -1013260401: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[4] ^= 0x7a;
                    bs[3] += 55;
                    int i1 = bs[0] & 0xff;
                    bs[0] = (byte) (i1 >>> 1 | i1 << 7);
                    bs[2] ^= 0xfffffff2;
                    bs[1] += 109;
                    int i2 = bs[5] & 0xff;
                    bs[5] = (byte) (i2 >>> 3 | i2 << 5);
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        notifyInit();
                        return;
                    }
                    break;
                }
                case -530890460: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[6] += 76;
                    int i1 = bs[5] & 0xff;
                    bs[5] = (byte) (i1 >>> 6 | i1 << 2);
                    bs[8] ^= 0xffffff92;
                    int i2 = bs[1] & 0xff;
                    bs[1] = (byte) (i2 >>> 1 | i2 << 7);
                    bs[2] += 110;
                    bs[4] += 16;
                    bs[3] ^= 5;
                    bs[7] ^= 0x4c;
                    bs[0] ^= 0xfffffff0;
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        // Set before the payload reads, so the flag stays true even when a later
                        // read in this branch throws.
                        succeeded = true;
                        JSONObject data = JsonAccess.getObject(root, payloadKey);
                        byte[] bs1 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                                "".getBytes(StandardCharsets.ISO_8859_1));
                        bs1[1] += 114;
                        bs1[2] ^= 0x66;
                        bs1[0] ^= 0x56;
                        notifySuccess(JsonAccess.getString(data, new String(bs1, StandardCharsets.UTF_8)));
                        return;
                    }
                    break;
                }
                case -1338265852: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[3] ^= 0xffffffa6;
                    bs[5] += 16;
                    int i1 = bs[1] & 0xff;
                    bs[1] = (byte) (i1 >>> 5 | i1 << 3);
                    bs[0] -= 58;
                    int i2 = bs[4] & 0xff;
                    bs[4] = (byte) (i2 >>> 7 | i2 << 1);
                    bs[2] ^= 0x63;
                    bs[6] ^= 0xfffffff0;
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        JSONObject data = JsonAccess.getObject(root, payloadKey);
                        Object[] args = new Object[1];
                        byte[] bs1 = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                                "".getBytes(StandardCharsets.ISO_8859_1));
                        bs1[0] ^= 0x34;
                        bs1[2] -= 31;
                        bs1[3] ^= 0xffffffd3;
                        bs1[1] -= 5;
                        args[0] = new String(bs1, StandardCharsets.UTF_8);
                        // This message is read through JsonAccess.optString with the computed
                        // name, where the failed and success branches use getString.
                        notifyReady(JsonAccess.optString.invoke(data, args));
                        return;
                    }
                    break;
                }
                case -1351896231: {
                    byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs[5] ^= 0x2e;
                    bs[3] ^= 0x75;
                    bs[2] -= 118;
                    bs[1] += 88;
                    int i1 = bs[6] & 0xff;
                    bs[6] = (byte) (i1 >>> 5 | i1 << 3);
                    int i2 = bs[0] & 0xff;
                    bs[0] = (byte) (i2 >>> 1 | i2 << 7);
                    bs[4] ^= 0x76;
                    if (StringOps.equal(action, new String(bs, StandardCharsets.UTF_8))) {
                        // Close takes no payload and reports whatever succeeded holds at that
                        // moment.
                        notifyClose();
                        return;
                    }
                    break;
                }
                default:
                    break;
            }
            // Any action that was not handled above is reported as an error.
            StringBuilder builder = new StringBuilder();
            byte[] bs = Decoders.decoder.decode("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs[0] ^= 0xffffffa4;
            bs[7] ^= 0xffffff9d;
            int i1 = bs[4] & 0xff;
            bs[4] = (byte) (i1 >>> 2 | i1 << 6);
            int i2 = bs[2] & 0xff;
            bs[2] = (byte) (i2 >>> 2 | i2 << 6);
            int i3 = bs[11] & 0xff;
            bs[11] = (byte) (i3 >>> 4 | i3 << 4);
            bs[14] ^= 0xffffffc5;
            bs[9] += 92;
            bs[1] ^= 0xb;
            bs[5] += 59;
            int i4 = bs[8] & 0xff;
            bs[8] = (byte) (i4 >>> 7 | i4 << 1);
            bs[13] ^= 0xffffffa4;
            bs[10] ^= 0xffffff9d;
            bs[3] += 59;
            bs[12] += 11;
            bs[6] -= 99;
            // The error text is the computed prefix followed by the raw action value.
            throw new JSONException(StringOps.build(Appender.append(Appender.append(builder,
                    new String(bs, StandardCharsets.UTF_8)), action)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same count as the one passed to onFailed on the most recent failure, or 0 if none.
     */
    public int getRetry() {
        return retryCount;
    }

    public void notifyInit() {
        if (listener != null) {
            listener.onInit();
        }
    }

    public void notifyReady(String msg) {
        if (listener != null) {
            listener.onReady(msg);
        }
    }

    public void notifySuccess(String msg) {
        if (listener != null) {
            listener.onSuccess(msg);
        }
    }

    public void notifyFailed(String msg) {
        // Incremented before the null check, so the count advances even with no listener attached.
        retryCount++;
        if (listener != null) {
            listener.onFailed(msg, retryCount);
        }
    }

    public void notifyError(String msg, ConfirmResult code) {
        // code.code is read first, so a null code throws NullPointerException before the listener
        // is consulted.
        notifyError(msg, code.code);
    }

    /**
     * Shared by the error branch of dispatch, with the code from the payload, and by handleUri,
     * with SCHEME_ERROR's code.
     */
    public void notifyError(String msg, int errCode) {

        if (listener != null) {
            listener.onError(scheme, msg, errCode);
        }
    }

    public void notifyClose() {
        if (listener != null) {
            listener.onClose(succeeded);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. At call sites T
        // is inferred as RuntimeException, letting checked exceptions pass without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(x) to end the
        // branch.
        throw (T) thrown;
    }

}
