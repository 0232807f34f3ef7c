/*
 * Copies an image file into the shared MediaStore images collection. It inserts a row named after
 * the file and then streams the file's bytes into the URI the resolver returns.
 */
package com.selnodex.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves downloaded images to the gallery.
 */
public class ImgUtil {

    /**
     * Copies the image file into the gallery (MediaStore).
     */
    public static void saveImageToGallery(Context context, File file) {
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Only a name ending in lower-case ".png" gets image/png; every other name, ".gif"
        // included, is stored as image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert leaves nothing to write to, so the method returns without logging.
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogUtil.e("ImgUtil", "saveImageToGallery " + e);
        }
    }
}
