/*
 * Platform WebViewClient that reports page start, finish and connection failures to the Handler as
 * InConstant message codes, and decides where each followed URL goes. Links ending in .xls, .doc
 * or .zip ask for confirmation and then download on a background thread. tel, .mp3 and .mp4/.3gp
 * links are passed to other apps through ACTION_VIEW. http(s) links load in the same view, and
 * other schemes are consumed without navigating. A null handler simply means no messages are sent.
 */
package com.selnodex.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnodex.utils.DownloadFile;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;

public class FWebViewClient extends WebViewClient {
    private static final String TAG = "FWebViewClient";
    private Handler handler;
    private static final String PARAM_DIRECT = "direct=";
    private static final String PARAM_TITLE = "title=";
    private static final String PARAM_CONTENT = "content=";
    private Activity mActivity;

    /**
     * The activity is used only as the context for attachment downloads.
     */
    public FWebViewClient(Handler handler, Activity context) {
        this.handler = handler;
        this.mActivity = context;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // The superclass is called first, then every subresource URL (scripts, images, styles) is
        // logged.
        super.onLoadResource(webView, url);
        LogUtil.e("FWebViewClient","onLoadResource >> " + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (handler != null) {
            handler.sendEmptyMessage(InConstant.Code_PageFinished);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (handler != null) {
            handler.sendEmptyMessage(InConstant.Code_PageStarted);
        }
    }

    /**
     * Only timeouts and DNS lookup failures replace the page and send Code_PAGE_ERR; other errors
     * are logged and passed on to the superclass unchanged.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.e("FWebViewClient","onReceivedError failingUrl >> "+ failingUrl);
        LogUtil.e("FWebViewClient","onReceivedError description >> "+ description);
        LogUtil.e("FWebViewClient","onReceivedError errorCode >> "+ errorCode);
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
            // Replaces the failed page with a blank, centred placeholder so the built-in error
            // page is not shown.
            view.loadData(" <div style=\"text-align: center;font-size: 16px;color: #ccc;position: fixed;width: 100%;height: 100%; top:48%; \"> </div>",
                    "text/html; charset=UTF-8", "UTF-8");
                view.clearMatches();
            if (handler != null) {
                handler.sendEmptyMessage(InConstant.Code_PAGE_ERR);
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.clearMatches();
    }

    /**
     * Request-based overload; it unwraps the URL and defers to the string overload, so both entry
     * points follow one set of rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        LogUtil.i("FWebViewClient", "11Url :" + webResourceRequest.getUrl().toString());
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    /**
     * 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示；
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, final String url) {

        Context context = webView.getContext();
        /**
         * 如果是附件链接,先弹框确认再下载
         */
        LogUtil.i("FWebViewClient", "Url :" + url);
        try {
            // The suffix checks are literal and case-sensitive, so "FILE.ZIP" or ".../a.zip?x=1"
            // falls through to the later branches.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".zip")) {
                // The file name is everything after the last slash; for example,
                // ".../files/report.xls" gives "report.xls".
                final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                LogUtil.i("FWebViewClient", "下载附件:" + fileName);
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setTitle("提示");
                builder.setMessage("是否下载附件");
                try {
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download runs on a new thread, keeping network I/O off the main
                            // thread that delivers dialog clicks.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadFile.downloadFile(mActivity, url, fileName);
                                }
                            }).start();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                } catch (Exception e) {
                }
                // Returning true stops the web view from navigating to the attachment while the
                // dialog is open.
                return true;
            } else {
                // The hit test result is only logged here and does not affect routing.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result != null) {
                    LogUtil.i("FWebViewClient", "Url vaule is :" + result.getType());
                }
                // 1.拨打电话
                if (url.startsWith("tel")) {
                    // If no app handles the intent, the exception falls to the outer catch and the
                    // URL is still reported as handled.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    return true;
                }
                // 2.播放音乐，指定mp3的类型
                else if (url.endsWith(".mp3")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "audio/*");
                    webView.getContext().startActivity(intent);
                    return true;
                }
                // 3.播放视频，指定mp4的类型
                else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "video/*");
                    webView.getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // The link is loaded explicitly in this view; the return expression that
                    // follows is false, because one of the prefixes has just matched.
                    webView.loadUrl(url);
                    return !url.startsWith("http") && !url.startsWith("https");
                } else if (url != null && (url.startsWith("smsto")
                        || url.startsWith("mailto"))) {
                    // 添加direct的url参数
                    String directUrl = url;
                    if (directUrl.lastIndexOf(PARAM_DIRECT) < 0
                            && !directUrl.startsWith("mailto")) {
                        if (directUrl.indexOf("?") > 0) {
                            directUrl += "&" + PARAM_DIRECT + "false";
                        } else {
                            directUrl += "?" + PARAM_DIRECT + "false";
                        }
                    }
                    return true;
                } else {
                    //其它的URL不做处理
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached only when a branch above throws, so a failing URL is consumed and not loaded.
        return true;
    }
}
