/*
 * Static helpers that read the app's own version from PackageManager, encode a bitmap as PNG
 * bytes, and start system activities: a text share chooser and the package installer for an .apk
 * file. getVersionName and getVersionCode both go through packageInfo, and a failed lookup gives
 * "" or 0 instead of an exception. Each method that starts an activity adds
 * FLAG_ACTIVITY_NEW_TASK, so an application or service context works as well as an activity.
 */
package com.selnodex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * App information from the manifest, the system share sheet and the package installer.
 */
public class AndroidUtil {
    /**
     * Turns LogUtil's ordinary log calls on.
     */
    public static boolean DEBUG_TYPE = true;

    /**
     * Looks up this app's own package with no extra flags; a NameNotFoundException becomes null,
     * which both callers turn into defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Opens the system share sheet with the text.
     */
    public static void openShareAppByText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // Without NEW_TASK, starting an activity from a non-activity context throws at runtime.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The bitmap as PNG bytes; needRecycle recycles the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes are already in the
        // stream before the bitmap is recycled.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Hands the downloaded .apk at path to the package installer.
     */
    public static void installAPK(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
