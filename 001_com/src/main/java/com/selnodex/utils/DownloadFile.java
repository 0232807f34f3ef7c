/*
 * Downloads files in two ways. downloadFile hands a URL and a file name to DownloadService.
 * downloadAPK queues the request with the system DownloadManager into the app's external Downloads
 * folder and reacts when it completes. downloadAPK stores the context, manager, id and destination
 * path in static fields, and the receiver it registers reads them back in checkStatus, so only the
 * latest download's state is kept. On success, .apk paths go to AndroidUtil.installAPK and .png or
 * .jpg paths go to ImgUtil.saveImageToGallery.
 */
package com.selnodex.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.selnodex.service.DownloadService;

import java.io.File;

public class DownloadFile {
    static DownloadManager downloadManager;
    /**
     * Id returned by enqueue for the latest downloadAPK call; checkStatus queries only this id.
     */
    static long downloadId;
    static Context mContext;
    static String TAG = "DownloadFile";
    static String path = "";
    /**
     * Fires on every download-complete broadcast; checkStatus then looks up downloadId rather than
     * any id carried in the intent.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    /**
     * 检查下载状态
     */
    private static void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An empty cursor, meaning the manager knows no such id, skips all handling.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Still in progress: nothing to do until a later broadcast.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.i(TAG, ">>>下载完成" + path);
                    Toast.makeText(mContext,"下载完成",Toast.LENGTH_SHORT).show();
                    c.close();
                    // The file type is chosen by the path suffix alone. A name ending in .jpg, for
                    // example, is sent to the gallery and not installed.
                    if(path.endsWith(".apk")){
                        AndroidUtil.installAPK(mContext,path);
                    }
                    if(path.endsWith(".png")||path.endsWith(".jpg")){
                        ImgUtil.saveImageToGallery(mContext,new File(path));
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    c.close();
                    break;
            }
        }
        c.close();
    }

    public static void downloadFile(Context context, String url, String fileName) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.DOWN_SER);
        intent.putExtra(DownloadService.DOWN_URL, url);
        intent.putExtra(DownloadService.DOWN_FILE, fileName);
        context.startService(intent);
    }

    public static void downloadAPK(Context context, String url, String fileName) {
        mContext = context;
        //建立一个下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        down.setAllowedOverRoaming(false);
        // Derived from the URL's extension; an unmapped extension yields null.
        down.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        down.setVisibleInDownloadsUi(true);
        // Saved under the app-specific external Downloads directory with the caller's file name;
        // path keeps the absolute path for checkStatus.
        File savePathFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        down.setDestinationUri(Uri.fromFile(savePathFile));   //存储下载的文件
        path = savePathFile.getAbsolutePath();
        // The manager is fetched once and reused by later calls and by checkStatus.
        if (downloadManager == null)
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(down);
        }
        // Registered on the caller's context on each call.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Toast.makeText(mContext,"下载......",Toast.LENGTH_SHORT).show();

    }
}
