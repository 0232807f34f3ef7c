/*
 * Sends a form-encoded POST on a new thread for each execute call. The parsed JSON object, or null
 * on any failure, goes to the callback on the main thread. resultTag chooses the second callback
 * argument, so subclasses such as ConfigFetchTask can tag results with their own key.
 */
package com.zj.zjsdk.core.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 后台POST一组参数，把服务器返回的JSON（失败时为null）交给回调。
 * 系统属性 zjsdk.server 设置时，用它替换默认服务器地址 https://ads.example。
 */
public class BaseLogger {
    private static final String DEFAULT_SERVER = "https://ads.example";

    protected final LogCallback callback;
    protected final String url;

    public BaseLogger(LogCallback callback, String url) {
        this.callback = callback;
        String server = System.getProperty("zjsdk.server");
        // Only the default-server prefix is replaced; a url that does not contain it stays as
        // given.
        this.url = server == null ? url : url.replace(DEFAULT_SERVER, server);
    }

    /**
     * 回调收到的第二个参数，默认是请求地址
     */
    protected String resultTag() {
        return url;
    }

    public void execute(final Map<String, String> params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = post(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // resultTag is read here, at delivery time, not when execute was
                            // called.
                            callback.requestTaskResult(result, resultTag());
                        }
                    }
                });
            }
        }).start();
    }

    private JSONObject post(Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> item : params.entrySet()) {
                // Entries with a null key or value are skipped; for example {a: "1 2", b: null}
                // becomes the body a=1+2.
                if (item.getKey() == null || item.getValue() == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(item.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(item.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after five seconds, which ends in the catch and a null
            // result.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An error status makes getInputStream throw, so such responses also give null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body must be a JSON object; an array or plain text fails to parse and gives
            // null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public interface LogCallback {
        void requestTaskResult(JSONObject json, String tag);
    }
}
