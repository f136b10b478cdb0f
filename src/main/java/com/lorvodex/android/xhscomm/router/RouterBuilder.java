/*
 * Fluent builder that collects a target Uri, an extras Bundle, intent flags, transition animations
 * and an activity-options bundle, then passes itself to Routers to open the target. Each with*
 * setter writes into the single bundle or a field and returns this, so calls can be chained in any
 * order before one of the open methods. The open overloads differ only in which Routers method
 * they call: plain open, open for a result, or open for a result from a Fragment, each with an
 * optional callback.
 */
package com.lorvodex.android.xhscomm.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class RouterBuilder {

    private Uri uri;
    private String path;
    private Bundle bundle;
    /**
     * -1 marks a value that was never set; getFlags, getEnterAnim and getExitAnim return -1 in
     * that case.
     */
    private int flags = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;
    /**
     * Stays null until withOptionsCompat receives a non-null ActivityOptionsCompat.
     */
    private Bundle optionsCompat;

    public Bundle getOptionsBundle() {
        return optionsCompat;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }


    public RouterBuilder(String url, Bundle bundle) {
        // A null or empty url becomes Uri.EMPTY instead of being parsed.
        this(TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url), bundle);
    }

    public RouterBuilder(Uri uri, Bundle bundle) {
        this.uri = uri;
        // path is read once here and later calls to setUri do not change it.
        this.path = uri.getPath();
        // The caller's Bundle object is stored, not copied, so the with* calls write into it; a
        // null bundle is replaced by a new empty one so those calls never meet null.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getExtras() {
        return bundle;
    }

    public Uri getUri() {
        return uri;
    }

    public RouterBuilder setUri(Uri uri) {
        // Only uri is replaced; getPath still returns the path taken from the constructor's Uri.
        this.uri = uri;
        return this;
    }

    public String getPath() {
        return path;
    }

    public boolean open(Context context) {
        // Passes a null callback on to Routers.open.
        return open(context, null);
    }

    public boolean open(Context context, RouterCallback callback) {
        return Routers.open(context, this, callback);
    }

    public boolean open(Context context, int requestCode) {
        // The request code sends this through Routers.openForResult, here with a null callback.
        return open(context, requestCode, null);
    }

    public boolean openInFragment(Context context, Fragment fragment, int requestCode) {
        // Same as the four-argument form with a null callback.
        return openInFragment(context, fragment, requestCode, null);
    }

    public boolean openInFragment(Context context, Fragment fragment, int requestCode, RouterCallback callback) {
        return Routers.openForResultInFragment(context, fragment, this, requestCode, callback);
    }

    public boolean open(Context context, int requestCode, RouterCallback callback) {
        return Routers.openForResult(context, this, requestCode, callback);
    }

    public RouterBuilder with(Bundle extraData) {
        if (extraData != null) {
            // putAll copies every entry of extraData, overwriting any existing key with the same
            // name; a null argument changes nothing.
            bundle.putAll(extraData);
        }
        return this;
    }

    public RouterBuilder withFlags(int flags) {
        // Replaces the whole value, so it also clears bits set earlier by addFlags, and passing -1
        // marks the flags as unset again.
        this.flags = flags;
        return this;
    }

    /**
     * Bitwise OR into the current value. The -1 starting value is replaced, otherwise it never clears bits.
     */
    public RouterBuilder addFlags(int flag) {
        // -1 has every bit set, so ORing it would stay -1; for example addFlags(0x10) and then
        // addFlags(0x4) leave 0x14.
        this.flags = this.flags == -1 ? flag : this.flags | flag;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public RouterBuilder withString(String key, String value) {
        // Like every typed with* method, this replaces whatever value of any type was already
        // stored under the same key.
        bundle.putString(key, value);
        return this;
    }

    public RouterBuilder withBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public RouterBuilder withShort(String key, short value) {
        bundle.putShort(key, value);
        return this;
    }

    public RouterBuilder withInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public RouterBuilder withLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public RouterBuilder withDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public RouterBuilder withByte(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public RouterBuilder withChar(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public RouterBuilder withFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public RouterBuilder withCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public RouterBuilder withParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public RouterBuilder withParcelableArray(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    public RouterBuilder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouterBuilder withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public RouterBuilder withIntegerArrayList(String key, ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return this;
    }

    public RouterBuilder withStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public RouterBuilder withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouterBuilder withSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public RouterBuilder withByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public RouterBuilder withShortArray(String key, short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    public RouterBuilder withCharArray(String key, char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    public RouterBuilder withFloatArray(String key, float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public RouterBuilder withCharSequenceArray(String key, CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public RouterBuilder withBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public RouterBuilder withTransition(int enterAnim, int exitAnim) {
        // Both animations are set together; neither value is checked.
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public RouterBuilder withOptionsCompat(ActivityOptionsCompat compat) {
        if (compat != null) {
            // The options are turned into a Bundle at this call, and a null compat leaves any
            // earlier options bundle in place.
            optionsCompat = compat.toBundle();
        }
        return this;
    }
}
