package com.selnodex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class XDataUtil {

    public static int getSpInt(Context c, String key, int defv, String name) {
        return getSharedPreferences(c, name).getInt(key, defv);
    }

    public static String getSpString(Context c, String key, String defname, String name) {
        return getSharedPreferences(c, name).getString(key, defname);
    }

    public static int getSpInt(Context c, String key, int defv) {
        return getSpInt(c, key, defv, "");
    }

    public static String getSpString(Context c, String key, String defname) {
        return getSpString(c, key, defname, "");
    }

    private static SharedPreferences getSharedPreferences(Context c, String name) {
        String dname = "mobclick_agent_online_setting_" + c.getPackageName();
        return c.getSharedPreferences(TextUtils.isEmpty(name) ? dname : name, Context.MODE_PRIVATE);
    }

    /*
     |读取long值
     */
    public static long getSpLong(Context c, String key, long defv, String name) {
        return getSharedPreferences(c, name).getLong(key, defv);

    }

    public static long getSpLong(Context c, String key, long defv) {

        return getSpLong(c, key, defv, "");
    }

    public static void putInt(Context context, String key, int value, String name) {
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
