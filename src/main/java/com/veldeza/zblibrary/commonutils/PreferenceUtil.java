/*
 * Static helpers over one private preferences file, looked up by name on every call so no state is
 * held here. Strings and longs are stored directly. Serializable objects are written with Java
 * serialization, Base64-encoded and saved through the string setter, and readObject reverses those
 * steps on the same key.
 */
package com.veldeza.zblibrary.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept in the app's shared preferences; objects are stored serialized.
 */
public class PreferenceUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zb_preferences", Context.MODE_PRIVATE);
    }

    public static void saveStringValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String readStringValue(Context context, String key) {
        // A missing key reads as the empty string, which readObject treats as no object.
        return prefs(context).getString(key, "");
    }

    public static void saveLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long readLongValue(Context context, String key) {
        // A missing key reads as 0.
        return prefs(context).getLong(key, 0);
    }

    /**
     * A null object clears the key.
     */
    public static void saveObject(Context context, String key, Serializable object) {
        if (object == null) {
            // Removing the key makes readObject return null for it later.
            prefs(context).edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before the bytes are taken, which flushes the serialized data into
        // the buffer.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A value that cannot be serialized, for example one holding a non-serializable field,
            // surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        saveStringValue(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    public static Object readObject(Context context, String key) {
        String value = readStringValue(context, key);
        if (value.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Corrupt text or a class missing from the classpath gives null instead of an
            // exception, the same result as an absent key.
            return null;
        }
    }
}
