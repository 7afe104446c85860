// Stand-in for Tencent MMKV (its served AAR is native code that cannot load on a desktop JVM): a
// key-value store per id, kept in <files dir>/mmkv/<id> and AES-encrypted with the crypt key when
// one is given, with the members the app's stores call.
package com.tencent.mmkv;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final byte TYPE_BOOL = 0, TYPE_INT = 1, TYPE_LONG = 2, TYPE_FLOAT = 3, TYPE_STRING = 4, TYPE_BYTES = 5;
    /** One instance per file, so stores that share an id share their values. */
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final SecretKeySpec key;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file, String cryptKey) {
        this.file = file;
        if (cryptKey == null || cryptKey.isEmpty()) {
            key = null;
        } else {
            // AES-128: the key's bytes, cut or zero-padded to 16.
            key = new SecretKeySpec(Arrays.copyOf(cryptKey.getBytes(StandardCharsets.UTF_8), 16), "AES");
        }
        load();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE, null);
    }

    /**
     * mode is ignored: each id is one in-process map saved to one file, with none of MMKV's
     * multi-process locking.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        File file = new File(new File(application().getFilesDir(), "mmkv"), mmapID);
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(file.getAbsolutePath());
            if (kv == null) {
                kv = new MMKV(file, cryptKey);
                INSTANCES.put(file.getAbsolutePath(), kv);
            }
            return kv;
        }
    }

    /** No initialize() is called by the app, so the store finds the running application itself. */
    private static Application application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("MMKV used before the application was created");
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, byte[] value) {
        return put(key, value);
    }

    /** Stored in its Parcel form; a null value removes the key. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * This and the other typed decoders give defaultValue when the key holds a value of another
     * type; MMKV keeps no type per key and reads the stored bytes as the type asked for.
     */
    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        Object value = get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    /** Rebuilt through the class's CREATOR; null when the key is missing or unreadable. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object value = get(key);
        if (!(value instanceof byte[])) {
            return null;
        }
        byte[] bytes = (byte[]) value;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value instanceof byte[] ? ((byte[]) value).clone() : value);
        }
        return save();
    }

    /**
     * The file layout (a count, then a name, type tag and value per entry) and the AES/CTR
     * encryption belong to this stub only, so files written by MMKV cannot be read here, nor these
     * by MMKV.
     */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(crypt(Files.readAllBytes(file.toPath()), false)))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                byte type = in.readByte();
                switch (type) {
                    case TYPE_BOOL: values.put(name, in.readBoolean()); break;
                    case TYPE_INT: values.put(name, in.readInt()); break;
                    case TYPE_LONG: values.put(name, in.readLong()); break;
                    case TYPE_FLOAT: values.put(name, in.readFloat()); break;
                    case TYPE_STRING: values.put(name, readBytes(in, true)); break;
                    case TYPE_BYTES: values.put(name, readBytes(in, false)); break;
                    default: throw new IOException("unknown value type " + type);
                }
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            // An unreadable file (another key, damage) starts the store empty, as MMKV does.
            values.clear();
        }
    }

    private static Object readBytes(DataInputStream in, boolean asString) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > in.available()) {
            throw new IOException("bad value length " + length);
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return asString ? new String(bytes, StandardCharsets.UTF_8) : bytes;
    }

    /**
     * Each change rewrites the whole store and syncs it to disk, and a failed write makes encode
     * return false; MMKV instead appends the change to a memory-mapped file.
     */
    private boolean save() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOL);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeByte(TYPE_FLOAT);
                    out.writeFloat((Float) value);
                } else {
                    boolean isString = value instanceof String;
                    byte[] bytes = isString ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
                    out.writeByte(isString ? TYPE_STRING : TYPE_BYTES);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
            out.flush();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            // Written beside the store and renamed over it, so a failed write keeps the old values.
            File tmp = new File(dir, file.getName() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(crypt(buffer.toByteArray(), true));
                fos.getFD().sync();
            }
            return tmp.renameTo(file);
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    /** AES/CTR with a random IV stored ahead of the data; plain bytes when there is no crypt key. */
    private byte[] crypt(byte[] data, boolean encrypt) throws GeneralSecurityException, IOException {
        if (key == null) {
            return data;
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        if (encrypt) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] result = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, result, iv.length, body.length);
            return result;
        }
        if (data.length < 16) {
            throw new IOException("truncated store");
        }
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(data, 16)));
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
