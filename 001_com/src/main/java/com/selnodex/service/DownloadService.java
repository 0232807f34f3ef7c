/*
 * Started service that takes a download URL and a file name from its start intent and passes them,
 * with itself as context, to DownloadFile.downloadAPK.
 */
package com.selnodex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.selnodex.utils.DownloadFile;

public class DownloadService extends Service {

    public static final String DOWN_SER = "ser_down";
    public static final String DOWN_URL = "down_url";
    public static final String DOWN_FILE = "down_file";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A download starts only for action DOWN_SER with both extras non-empty; any other intent
        // is ignored. The default return of super.onStartCommand lets the system restart the
        // service, which may then deliver a null intent here.
        if (intent!=null && DOWN_SER.equals(intent.getAction())){
            String url = intent.getStringExtra(DOWN_URL);
            String fileName = intent.getStringExtra(DOWN_FILE);
            if (!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(fileName)) {
                DownloadFile.downloadAPK(this,url,fileName);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
