/*
 * Exposes JavaScript-callable methods that let a page in the web view close or open screens, show
 * toasts and dialogs, pass text to the system share sheet, open a store page, launch a WeChat mini
 * program, read the app's version and stored user info, and start reward-video or interstitial
 * ads. Every method works through the Activity given to the constructor. The two ad methods answer
 * asynchronously: each ad event is reported back by running adcallback(type, code) in the
 * SuperWebX5 view, with "rv" for reward video and "in" for interstitial, while the method itself
 * returns an empty string at once.
 */
package com.selnodex.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.android.xingqiupai.R;
import com.fanneng.android.web.SuperWebX5;
import com.selnodex.ui.MainActivity;
import com.selnodex.utils.AndroidUtil;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;
import com.selnodex.utils.XDataUtil;
import com.selnodex.utils.ZjAdUtil;
import com.selnodex.view.AdDialog;
import com.selnodex.view.ShareDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class FWebViewCallback implements JavascriptCallback {
    private static final String TAG = LogUtil.makeLogTag(FWebViewCallback.class);
    /**
     * Host activity used as context for every dialog, toast and intent; each null check in this
     * class tests this field.
     */
    private Activity mActivity;
    /**
     * Wrapper whose underlying web view receives the adcallback scripts sent from the ad
     * callbacks.
     */
    private SuperWebX5 mSuperWebX5;
    public String actionId;
    private int mTargetScene;

    private int WXSceneTimeline;
    public Handler mhandler;

    /**
     * Only stores references; nothing is shown or started until the page calls one of the bridge
     * methods.
     */
    public FWebViewCallback(Activity activity, Handler handler, SuperWebX5 superWebX5) {
        this.actionId = "-1";
        this.mTargetScene = SendMessageToWX.Req.WXSceneSession;
        this.WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
        this.mActivity = activity;
        this.mSuperWebX5 = superWebX5;
        this.mhandler = handler;
    }

    /**
     * 构建请求id
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @JavascriptInterface
    public void click(String id, String adId, String openCode) {
        if (mActivity == null) {
            return;
        }
        try {
            Boolean.parseBoolean(adId);
        } catch (Exception ex) {
        }
    }

    /**
     * Finishing the host activity also ends the page that made this call; returns false when there
     * is no activity to finish.
     */
    @JavascriptInterface
    public boolean close() {
        if (mActivity == null) {
            return false;
        }
        mActivity.finish();
        return true;
    }



    /**
     * Opens MainActivity and passes the page's tab index as the int extra "index".
     */
    @JavascriptInterface
    public void home(int index) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("index", index);
        mActivity.startActivity(intent);
    }

    /**
     * Opens an app Activity by fully qualified class name, copying a flat JSON object into string
     * extras. The trailing dot in the package prefix check means that, with MainActivity in
     * com.selnodex.ui, "com.selnodex.ui.WebActivity" passes while "com.selnodex.uix.Foo" fails.
     */
    @JavascriptInterface
    public boolean openActivity(String name, String params) {
        try {
            // The false argument loads the class without initialising it, so static blocks of a
            // class rejected by the check below never run.
            Class cls = Class.forName(name, false, mActivity.getClassLoader());
            // Only the app's own screens (the package of MainActivity) may be opened by a page.
            if (Activity.class.isAssignableFrom(cls) && cls.getName().startsWith(MainActivity.class.getPackage().getName() + ".")) {
                Bundle mBundle = new Bundle();
                if (!TextUtils.isEmpty(params)) {
                    // Each top-level key becomes one string extra; optString renders numbers,
                    // booleans and nested objects as text, so {"id":5} arrives as the string "5".
                    // Malformed JSON throws before any intent is built.
                    JSONObject parmObj = new JSONObject(params);
                    for (Iterator<String> keys = parmObj.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        mBundle.putString(key, parmObj.optString(key));
                    }
                }
                Intent intent = new Intent(mActivity, cls);
                intent.putExtras(mBundle);
                mActivity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // An unknown class name or bad params JSON ends here, and the page gets false.
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public String opennew(String url, String title) {
        Toast.makeText(mActivity, url, Toast.LENGTH_SHORT).show();

        return "";
    }

    /**
     * Shows ShareDialog, styled with ShareDialogStyle, carrying the page's message text.
     */
    @JavascriptInterface
    public String sharedialog(String msg) {
       ShareDialog dialog = new ShareDialog(mActivity, R.style.ShareDialogStyle);
       dialog.setShareMsg(msg);
       dialog.show();
        return "";
    }

    /**
     * Shows AdDialog filled with the page's title, body and button text.
     */
    @JavascriptInterface
    public String showAdDialog(String title, String content, String buttonText) {
        AdDialog dialog = new AdDialog(mActivity);
        dialog.setShareMsg(title, content, buttonText);
        dialog.show();
        LogUtil.d("sss","----showAdDialog---------");
        return "";
    }

    /**
     * Short toast, silently skipped when there is no activity.
     */
    @JavascriptInterface
    public void showToast(String message) {
        if (mActivity != null) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取App信息：版本名、包名、版本号
     */
    @JavascriptInterface
    public String getVersionName() {
        LogUtil.d(TAG, "getVersionName");
        // Fallback string returned to the page when there is no activity.
        String appVer = "未知";
        if (mActivity != null) {
            appVer = AndroidUtil.getVersionName(mActivity);
        }
        return appVer;
    }

    @JavascriptInterface
    public String getPackageName() {
        LogUtil.d(TAG, "getPackageName");
        String packageName = "未知";
        if (mActivity != null) {
            packageName = mActivity.getPackageName();
        }
        return packageName;
    }

    @JavascriptInterface
    public String getVersionCode() {
        String appVerCode = "未知";
        if (mActivity != null) {
            // The int version code is turned into text by concatenation; for example, 42 becomes
            // "42".
            appVerCode = AndroidUtil.getVersionCode(mActivity) + "";
        }
        return appVerCode;
    }

    @JavascriptInterface
    public void openMarket(String pkg) {
        if (mActivity != null) {
            // The package text is appended unencoded, so an empty pkg gives a details URI with an
            // empty id.
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // Starts the store screen in its own task, apart from this activity's back stack.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(it);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Expects JSON with title, content and href and shares them as three lines. optString returns
     * "" for a missing key, so {"title":"A","href":"u"} shares "A\n\nu". Invalid JSON is logged
     * and nothing is shared.
     */
    @JavascriptInterface
    public String sysshare(String args) {
        Log.e(TAG, "" + args);
        try {
            final JSONObject obj = new JSONObject(args);
            AndroidUtil.openShareAppByText(mActivity, obj.optString("title") + "\n" +
                    obj.optString("content") + "\n" +
                    obj.optString("href"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Joins value2, value3 and value4 with newlines and passes that text to the system share
     * sheet; value1 is not used, and a null argument appears as the text "null".
     */
    @JavascriptInterface
    public String SHARE(String value1,String value2,String value3,String value4){
        try {
            AndroidUtil.openShareAppByText(mActivity, value2 + "\n" +
                    value3 + "\n" + value4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String wx(String type, String args) {
        Log.e(TAG, "" + args);
        return "";
    }

    @JavascriptInterface
    public String wxshare(String type, String args) {
        Log.e(TAG, "" + args);
        return "";
    }

    @JavascriptInterface
    public String openAd() {
        LogUtil.d(TAG, "openAd");
        return "广告调用失败 ";
    }

    /**
     * api打开小程序
     *
     * @param appId    appid
     * @param userName 跳转小程序的原始id
     * @param path     小程序里面所要的路径
     */
    @JavascriptInterface
    public String payWXxcx(String appId, String userName, String path) {
        LogUtil.d(TAG, "payWXxcx");
        if (mActivity == null) {
            return "调取失败";
        }
        // Stays the fixed failure text unless sendReq accepts the request; an empty string signals
        // success to the page.
        String ret = "广告调用失败 ";
        // A fresh API object is created for the given appId on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq returning true only means the request was handed to WeChat, not that the mini
        // program opened.
        if (api.sendReq(req)) {
            ret = "";
        }

        return ret;

    }
    /**
     * Starts a reward video through ZjAdUtil and forwards each of the nine ad events to the page
     * as adcallback('rv', code), using the matching InConstant.Code_AD_* value as the code.
     */
    @JavascriptInterface
    public String RewardVideoAd() {
        LogUtil.d(TAG, "RewardVideoAd");
        if (mActivity != null) {
            ZjAdUtil.RewardVideoAd(mActivity, new ZjAdUtil.AdCallBack() {
                // Type tag the page uses to tell reward-video events apart from interstitial ones
                // ('in').
                String adType = "rv";
                @Override
                public void OnSuccess() {
                    // Loading a javascript: URL runs adcallback inside the current page instead of
                    // navigating away from it.
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnSuccess + ")");
                }

                @Override
                public void OnAdClick() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdClick + ")");
                }

                @Override
                public void OnAdClose() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdClose + ")");
                }

                @Override
                public void OnAdShowError() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdShowError + ")");
                }

                @Override
                public void OnAdReward() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdReward + ")");
                }

                @Override
                public void OnAdShow() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdShow + ")");
                }
                @Override
                public void OnAdVideoComplete() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdVideoComplete + ")");
                }
                @Override
                public void OnAdLoaded(String s) {
                    // The loaded-ad string is not forwarded; the page receives only the event
                    // code.
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnAdLoaded + ")");
                }

                @Override
                public void OnFail(int errorCode, String errorMsg) {
                    // The error code and message are dropped, so the page sees only the generic
                    // fail code.
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('" + adType + "'," + InConstant.Code_AD_OnFail + ")");
                }
            });
        }
        return "";

    }
    @JavascriptInterface
    public String ExpressFeedFullVideo() {
        LogUtil.d(TAG, "ExpressFeedFullVideo");
        return "广告调用失败 ";

    }

    /**
     * Same event bridging as RewardVideoAd, but for an interstitial ad, and the type tag is the
     * literal 'in'.
     */
    @JavascriptInterface
    public String InterstitialAd() {
        LogUtil.d(TAG, "InterstitialAd");
        if (mActivity != null) {
            ZjAdUtil.Interstitial(mActivity, new ZjAdUtil.AdCallBack() {
                @Override
                public void OnSuccess() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnSuccess + ")");
                }

                @Override
                public void OnAdClick() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdClick + ")");
                }

                @Override
                public void OnAdClose() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdClose + ")");
                }

                @Override
                public void OnAdShowError() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdShowError + ")");
                }

                @Override
                public void OnAdReward() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdReward + ")");
                }

                @Override
                public void OnAdShow() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdShow + ")");
                }

                @Override
                public void OnAdLoaded(String s) {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdLoaded + ")");
                }

                @Override
                public void OnFail(int errorCode, String errorMsg) {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnFail + ")");
                }

                @Override
                public void OnAdVideoComplete() {
                    mSuperWebX5.getWebCreator().get().loadUrl("javascript:adcallback('in'," + InConstant.Code_AD_OnAdVideoComplete + ")");
                }
            });
        }
        return "";
    }

    /**
     * getinfo, getUid and getUser all return the same stored USER_INFO string, or the fixed
     * not-logged-in text when nothing is stored.
     */
    @JavascriptInterface
    public String getinfo() {
        return XDataUtil.getSpString(mActivity,InConstant.USER_INFO,"原始获取数据，未登录");
    }
    @JavascriptInterface
    public String getUid() {
        return XDataUtil.getSpString(mActivity,InConstant.USER_INFO,"原始获取数据，未登录");
    }
    @JavascriptInterface
    public String getUser() {
        return XDataUtil.getSpString(mActivity,InConstant.USER_INFO,"原始获取数据，未登录");
    }

}
