/*
 * Reads and writes typed values in SharedPreferences files, all opened in private mode. Each
 * getter and setter takes an optional file name. Overloads without one, or an empty name, go
 * through getSharedPreferences to a default file named from a fixed prefix plus the package name.
 * Writes use commit, so they reach disk before returning and block the calling thread.
 */
package com.selnodex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class XDataUtil {

    public static int getSpInt(Context c, String key, int defValue, String name) {
        return getSharedPreferences(c, name).getInt(key, defValue);
    }

    public static String getSpString(Context c, String key, String defValue, String name) {
        return getSharedPreferences(c, name).getString(key, defValue);
    }

    public static int getSpInt(Context c, String key, int defValue) {
        return getSpInt(c, key, defValue, "");
    }

    public static String getSpString(Context c, String key, String defValue) {
        return getSpString(c, key, defValue, "");
    }

    private static SharedPreferences getSharedPreferences(Context c, String name) {
        // The package name is appended to the prefix; for example, package a.b gives the default
        // file mobclick_agent_online_setting_a.b.
        String defaultName = "mobclick_agent_online_setting_" + c.getPackageName();
        // TextUtils.isEmpty treats null and "" alike, so both select the default file.
        return c.getSharedPreferences(TextUtils.isEmpty(name) ? defaultName : name, Context.MODE_PRIVATE);
    }

    /*
     |读取long值
     */
    public static long getSpLong(Context c, String key, long defValue, String name) {
        return getSharedPreferences(c, name).getLong(key, defValue);

    }

    public static long getSpLong(Context c, String key, long defValue) {

        return getSpLong(c, key, defValue, "");
    }

    public static void putInt(Context context, String key, int value, String name) {
        // commit returns a success flag that is dropped here.
        getSharedPreferences(context, name).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value, String name) {
        getSharedPreferences(context, name).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, key, value, "");
    }

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, "");
    }

    /**
     * putFloat and putBoolean have no overload without a name; pass "" to reach the default file.
     */
    public static void putFloat(Context context, String key, float value, String name) {
        getSharedPreferences(context, name).edit().putFloat(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value, String name) {
        getSharedPreferences(context, name).edit().putBoolean(key, value).commit();
    }
    public static void putLong(Context context, String key, long value, String name) {
        getSharedPreferences(context, name).edit().putLong(key, value).commit();
    }
    /*
    |long保存到默认下的配置文件
     */
    public static void putLong(Context context, String key, long value) {
        putLong(context, key, value, "");
    }
}
