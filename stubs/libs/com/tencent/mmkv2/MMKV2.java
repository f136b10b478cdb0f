// Stand-in for com.tencent.mmkv2.MMKV2, which can't be had here (no published artifact): a typed key-value store per id, kept in one file per id under filesDir/mmkv, AES-encrypted when a crypt key is given; in MULTI_PROCESS_MODE it re-reads its file when another process has changed it. It loads no native library.
package com.tencent.mmkv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MMKV2 {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static File rootDir;
    private static final Map<String, MMKV2> instances = new HashMap<>();

    private final int mode;
    private final String cryptKey;
    private final File file;
    private final Map<String, Object> values = new HashMap<>();
    private long loadedStamp = -1;
    private boolean compareBeforeSet;

    public static String initialize(Context context, LibLoader loader) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /** One instance per id and root; the first open fixes its mode and crypt key. */
    public static MMKV2 mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV2.initialize() first.");
        }
        if (mmapID == null) {
            throw new IllegalArgumentException("mmapID is null");
        }
        synchronized (instances) {
            File file = new File(rootDir, mmapID.replace('/', '_'));
            MMKV2 kv = instances.get(file.getPath());
            if (kv == null) {
                kv = new MMKV2(file, mode, cryptKey);
                instances.put(file.getPath(), kv);
            }
            return kv;
        }
    }

    private MMKV2(File file, int mode, String cryptKey) {
        this.file = file;
        this.mode = mode;
        this.cryptKey = TextUtils.isEmpty(cryptKey) ? null : cryptKey;
        load();
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = read(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = read(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public float getFloat(String key, float defValue) {
        Object v = read(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    public String getString(String key, String defValue) {
        Object v = read(key);
        return v instanceof String ? (String) v : defValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Object v = read(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValue;
    }

    public byte[] getBytes(String key, byte[] defValue) {
        Object v = read(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        reloadIfChanged();
        return new HashMap<>(values);
    }

    public synchronized String[] allKeys() {
        reloadIfChanged();
        return values.keySet().toArray(new String[0]);
    }

    public synchronized boolean containsKey(String key) {
        reloadIfChanged();
        return values.containsKey(key);
    }

    public boolean putBoolean(String key, boolean value) {
        return write(key, value);
    }

    public boolean putInt(String key, int value) {
        return write(key, value);
    }

    public boolean putLong(String key, long value) {
        return write(key, value);
    }

    public boolean putFloat(String key, float value) {
        return write(key, value);
    }

    public boolean putString(String key, String value) {
        return write(key, value);
    }

    public boolean putStringSet(String key, Set<String> value) {
        return write(key, value == null ? null : new HashSet<>(value));
    }

    public boolean putBytes(String key, byte[] value) {
        return write(key, value == null ? null : value.clone());
    }

    public synchronized void remove(String key) {
        reloadIfChanged();
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void clear() {
        values.clear();
        save();
    }

    /** Copies every entry of the preferences, keeping its type; returns how many were copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        if (all == null || all.isEmpty()) {
            return 0;
        }
        reloadIfChanged();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                values.put(e.getKey(), e.getValue() instanceof Set ? new HashSet<>((Set<?>) e.getValue()) : e.getValue());
            }
        }
        save();
        return all.size();
    }

    public synchronized void sync() {
        save();
    }

    public void async() {
        sync();
    }

    public synchronized long count() {
        reloadIfChanged();
        return values.size();
    }

    public long totalSize() {
        return file.length();
    }

    public synchronized long actualSize() {
        return encode().length;
    }

    public synchronized void trim() {
        save();
    }

    public void close() {
        synchronized (instances) {
            instances.remove(file.getPath());
        }
    }

    public void enableCompareBeforeSet() {
        compareBeforeSet = true;
    }

    private synchronized Object read(String key) {
        reloadIfChanged();
        return values.get(key);
    }

    private synchronized boolean write(String key, Object value) {
        reloadIfChanged();
        if (value == null) {
            values.remove(key);
        } else {
            if (compareBeforeSet && same(values.get(key), value)) {
                return true;
            }
            values.put(key, value);
        }
        return save();
    }

    private static boolean same(Object a, Object b) {
        return a instanceof byte[] && b instanceof byte[] ? Arrays.equals((byte[]) a, (byte[]) b) : b.equals(a);
    }

    private void reloadIfChanged() {
        if (mode == MULTI_PROCESS_MODE && stamp() != loadedStamp) {
            load();
        }
    }

    private long stamp() {
        return file.exists() ? file.lastModified() * 31 + file.length() : 0;
    }

    private void load() {
        values.clear();
        loadedStamp = stamp();
        if (!file.exists()) {
            return;
        }
        try {
            byte[] data = crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(file.toPath()));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                values.put(key, readValue(in));
            }
        } catch (Exception e) {
            // A wrong crypt key or a damaged file reads as an empty store.
            values.clear();
        }
    }

    private boolean save() {
        try {
            file.getParentFile().mkdirs();
            byte[] data = crypt(Cipher.ENCRYPT_MODE, encode());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            loadedStamp = stamp();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private byte[] encode() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean) {
            out.writeByte('Z');
            out.writeBoolean((Boolean) v);
        } else if (v instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte('J');
            out.writeLong((Long) v);
        } else if (v instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) v);
        } else if (v instanceof byte[]) {
            out.writeByte('B');
            out.writeInt(((byte[]) v).length);
            out.write((byte[]) v);
        } else if (v instanceof Set) {
            out.writeByte('S');
            out.writeInt(((Set<?>) v).size());
            for (Object s : (Set<?>) v) {
                writeString(out, String.valueOf(s));
            }
        } else {
            out.writeByte('T');
            writeString(out, String.valueOf(v));
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 'Z': return in.readBoolean();
            case 'I': return in.readInt();
            case 'J': return in.readLong();
            case 'F': return in.readFloat();
            case 'B': {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case 'S': {
                Set<String> set = new HashSet<>();
                for (int n = in.readInt(); n > 0; n--) {
                    set.add(readString(in));
                }
                return set;
            }
            default: return readString(in);
        }
    }

    // Strings go as length + UTF-8 bytes, since writeUTF stops at 64 KB.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** AES/CBC with a key from SHA-256 of the crypt key; the random IV leads the file. */
    private byte[] crypt(int opMode, byte[] data) throws Exception {
        if (cryptKey == null) {
            return data;
        }
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(cryptKey.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        if (opMode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            cipher.init(opMode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] outBytes = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, outBytes, 16, body.length);
            return outBytes;
        }
        cipher.init(opMode, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
