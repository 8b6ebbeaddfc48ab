/*
 * Reads and writes typed values in one shared preferences file named "global", opened in private
 * mode (0). Each put opens an editor, writes a single key and calls commit, which writes
 * synchronously on the calling thread. Each getter falls back to a fixed default when the key is
 * absent.
 */
package com.norrorex.main.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    public static void put(Context $context, String $key, String $value) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        $editor.putString($key, $value);
        $editor.commit();
    }

    public static void put(Context $context, String $key, Double $value) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        // Stores the Double as a float, so precision is lost; 0.1 comes back as
        // 0.10000000149011612. A null Double throws here.
        $editor.putFloat($key, $value.floatValue());
        $editor.commit();
    }

    public static void put(Context $context, String $key, Integer $value) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        // Auto-unboxing means a null Integer or Long throws before anything is written.
        $editor.putInt($key, $value);
        $editor.commit();
    }

    public static void put(Context $context, String $key, Long $value) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        $editor.putLong($key, $value);
        $editor.commit();
    }

    public static void put(Context $context, String $key, boolean $value) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        $editor.putBoolean($key, $value);
        $editor.commit();
    }

    public static String getString(Context $context, String $key) {
        // Missing keys return null, the only getter that can tell absence from a stored value.
        String $value = $context.getSharedPreferences("global", 0).getString($key, null);
        return $value;
    }

    public static Double getDouble(Context $context, String $key) {
        // Missing keys give 0.0, indistinguishable from a stored zero.
        Double $value = Float.valueOf($context.getSharedPreferences("global", 0).getFloat($key, 0.0f)).doubleValue();
        return $value;
    }

    public static Integer getInteger(Context $context, String $key) {
        // Missing keys give 0 here, as the Long getter does.
        Integer $value = $context.getSharedPreferences("global", 0).getInt($key, 0);
        return $value;
    }

    public static Long getLong(Context $context, String $key) {
        Long $value = $context.getSharedPreferences("global", 0).getLong($key, 0L);
        return $value;
    }

    public static boolean getBoolean(Context $context, String $key) {
        // Missing keys give false.
        boolean $value = $context.getSharedPreferences("global", 0).getBoolean($key, false);
        return $value;
    }

    public static void remove(Context $context, String $key) {
        SharedPreferences.Editor $editor = $context.getSharedPreferences("global", 0).edit();
        // Removing a key that does not exist still commits and leaves the file unchanged.
        $editor.remove($key);
        $editor.commit();
    }
}
