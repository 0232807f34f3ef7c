/*
 * Sends statistics to a fixed endpoint through the base statistics class and offers two static
 * helpers for building requests: a SHA-256 hex digest and a key-sorted, URL-encoded query string.
 */
package com.zj.zjsdk.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zj.zjsdk.core.net.BaseStatistics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * @Describe 统计上传
 */

public final class StatisticsReporter extends BaseStatistics {
    public StatisticsReporter(StatisticsCallback callback) {
        super(callback, "https://ads.example/api/app/statistics");
    }

    /**
     * Hashes the UTF-8 bytes of the text with SHA-256 and returns 64 lowercase hex characters. It
     * returns an empty string if the algorithm or charset is unavailable, and a null text throws
     * NullPointerException, which is not caught.
     */
    public static String sha256Hex(String strText) {
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(strText.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuffer hexstr = new StringBuffer();
            String shaHex;
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns the signed byte into a value from 0 to 255, so a byte of
                // -1 gives ff rather than ffffffff.
                shaHex = Integer.toHexString(digest[i] & 0xFF);
                if (shaHex.length() == 1) {
                    // Pads one-digit values so each byte takes two characters; for example, 0x0a
                    // becomes 0a instead of a.
                    hexstr.append(0);
                }
                hexstr.append(shaHex);
            }
            encodeStr = hexstr.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * Sorts entries by key and skips null or empty keys and null values, which the post leaves out
     * too. Values are URL-encoded as UTF-8 and keys are not. For example {b:"x y", a:"1"} becomes
     * "a=1&b=x+y". An empty map gives "", and any exception gives null.
     */
    @SuppressLint("NewApi")
    public static String buildQueryString(Map<String, String> params) {
        String str = null;
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());

            // Sorting by key gives the same string for the same pairs, whatever the map's
            // iteration order.
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            StringBuilder stringBuilder = new StringBuilder();
            // 构造URL 键值对的格式
            for (Map.Entry<String, String> item : entries) {
                if (!TextUtils.isEmpty(item.getKey()) && item.getValue() != null) {
                    String key = item.getKey();
                    String val = item.getValue();
                    stringBuilder.append(key + "=" + URLEncoder.encode(val, "utf-8"));
                    stringBuilder.append("&");

                }
            }
            str = stringBuilder.toString();
            if (!str.isEmpty()) {
                // Drops the trailing separator left by the loop; for example, a=1&b=x+y& becomes
                // a=1&b=x+y.
                str = str.substring(0, str.length() - 1);
            }
        } catch (Exception e) {
            str = null;
        }
        return str;

    }
}
