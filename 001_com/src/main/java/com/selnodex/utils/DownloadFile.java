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
    static long downloadId;
    static Context mContext;
    static String TAG = "DownloadFile";
    static String path = "";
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
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.i(TAG, ">>>下载完成" + path);
                    Toast.makeText(mContext,"下载完成",Toast.LENGTH_SHORT).show();
                    c.close();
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

    public static void downlaodFile(Context con, String u, String f) {
        Intent intent1 = new Intent(con, DownloadService.class);
        intent1.setAction("ser_down");
        intent1.putExtra("down_url", u);
        intent1.putExtra("down_file", f);
        con.startService(intent1);
    }

    public static void downloadAPK(Context con, String u, String f) {
        mContext = con;
        //建立一个下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(u));
        down.setAllowedOverRoaming(false);
        down.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(u)));
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        down.setVisibleInDownloadsUi(true);
        File savePathFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), f);
        down.setDestinationUri(Uri.fromFile(savePathFile));   //存储下载的文件
        path = savePathFile.getAbsolutePath();
        if (downloadManager == null)
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(down);
        }
        con.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Toast.makeText(mContext,"下载......",Toast.LENGTH_SHORT).show();

    }
}
