/*
 * Sets up WeChat login through the WeChat open SDK and turns its answers into LoginCallback calls.
 * The Builder collects an activity, a callback and an app id. The constructor copies them into
 * static fields, so the newest instance's values are the ones that every caller and the shared
 * event handler see. When initWx was called, the constructor creates one shared IWXAPI client, and
 * later getWxApi calls reuse it. A login request goes out through that client; WeChat's answer
 * comes back into the handler from getIWXAPIEventHandler, which picks success or failure from its
 * errCode.
 */
package com.selnodex.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selnodex.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginUtil {
    /**
     * Shared by every instance and read by the shared event handler; each constructor call
     * replaces it, so only the latest callback hears WeChat answers.
     */
    static LoginCallback loginCallback;
    static SharePlatform sharePlatform;
    public static String TAG = "LoginUtil";
    private static Activity context;
    private boolean IS_WX = false;
    /**
     * App id handed to WXAPIFactory on the first getWxApi call; each constructor call overwrites
     * it with the builder's value, which is null unless initWx was called.
     */
    private static String WX_APIID = "WX_APP_ID_PLACEHOLDER";
    IWXAPI gaClient;
    /**
     * Created on the first getWxApi call and then returned to every caller, whatever context or
     * app id is current at later calls.
     */
    public static IWXAPI wxApi;
    private static IWXAPIEventHandler iwxapiEventHandler;

    /**
     * Collects the settings for one LoginUtil; each setter returns the builder so calls can be
     * chained before build.
     */
    public static final class Builder {
        private LoginCallback loginCallback;
        private Activity context;
        private String WX_APIID;
        private boolean IS_WX = false;

        public Builder() {
        }

        public Builder init(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * Also marks the instance as WeChat-enabled, which makes the constructor create the API
         * client.
         */
        public Builder initWx(String APIID) {
            WX_APIID = APIID;
            IS_WX = true;
            return this;
        }

        public Builder setLoginCallback(LoginCallback loginCallback) {
            this.loginCallback = loginCallback;
            return this;
        }

        public LoginUtil build() {
            return new LoginUtil(this);
        }

    }

    public LoginUtil(Builder builder) {
        // Although written through this, these targets are static, so a second LoginUtil changes
        // the callback, activity and app id seen by the first one too.
        this.loginCallback = builder.loginCallback;
        this.context = builder.context;
        this.WX_APIID = builder.WX_APIID;
        IS_WX = builder.IS_WX;

        // The shared IWXAPI is created only here; an exception while creating it is caught and
        // printed in initWX.
        if (IS_WX) {
            initWX();
        }
    }

    /**
     * 获取用户信息
     *
     * @param shareUser
     */
    private void getWXUserinfo(ShareUser shareUser) {
        // Only logs the given user's pId, so shareUser must not be null.
        LogUtil.d(TAG, ">>> getGoogleUserinfo" + shareUser.getpId());
    }

    /**
     * 判断是否安装指定app
     *
     * @param packageName
     * @return
     */
    public static boolean isPackName(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch leaves packageInfo null, so the method answers false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /****************************************** 微信登录 ******************************************************/
    public static IWXAPI getWxApi(Context context) {
        // Lazy creation: once wxApi is set, the context and WX_APIID passed in later calls no
        // longer matter. The third argument is the SDK's checkSignature flag, here off.
        if (wxApi == null) {
            /**
             * WXAPIFactory 微信API 工厂
             */
            wxApi = WXAPIFactory.createWXAPI(context, WX_APIID, false);
        }
        return wxApi;
    }

    private void initWX() {
        // Any exception from creating the client is printed and swallowed, so construction still
        // completes and wxApi may stay null.
        try {
            // 通过WXAPIFactory工厂，获取IWXApI的示例
            getWxApi(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调
     *
     * @return
     */
    public static IWXAPIEventHandler getIWXAPIEventHandler() {
        // One handler is shared by all callers. Its branches call the static loginCallback; answers
        // that come while none is set (a share's, with no login under way) are only logged.
        if (iwxapiEventHandler == null) {
            iwxapiEventHandler = new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq req) {
                    // Requests sent from WeChat to the app get no handling: the type is read and
                    // dropped.
                    req.getType();
                }

                @Override
                public void onResp(BaseResp resp) {
                    LogUtil.d("TAG", ">>>>>> resp token:" + resp.errCode + " ..   " + resp.errStr);
                    // Only SendAuth answers carry a code, but answers of every type reach the
                    // switch below.
                    boolean isAuthResp = (resp instanceof SendAuth.Resp);
                    if (isAuthResp) {
                        LogUtil.d("TAG", "resp 2 code :" + resp.errStr);
                    }
                    if (loginCallback == null) {
                        return;
                    }
                    // BaseResp 微信请求的基本响应数据结构
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_USER_CANCEL:    //用户取消
                            loginCallback.failure(SharePlatform.WEIXIN, resp.errCode, new Exception(""));
                            break;
                        // An OK auth answer with a code reports success, the code as the
                        // user's token.
                        case BaseResp.ErrCode.ERR_OK:    //用户同意
                            // An OK answer that is not an auth answer, or that carries an empty
                            // code, calls neither success nor failure, so the caller gets no
                            // outcome.
                            if (isAuthResp) {
                                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                                LogUtil.d("TAG", "resp code :" + sendResp.errCode);
                                if (!TextUtils.isEmpty(sendResp.code)) {
                                    LogUtil.d("TAG", "resp token received");
                                    ShareUser shareUser = new ShareUser();
                                    shareUser.setToken(sendResp.code);
                                    loginCallback.success(SharePlatform.WEIXIN, resp.errCode, shareUser);
                                }
                            }
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:    //用户拒绝授权
                            loginCallback.failure(SharePlatform.WEIXIN, resp.errCode, new Exception(""));
                            break;
                        default:
                            loginCallback.failure(SharePlatform.WEIXIN, resp.errCode, new Exception(""));
                            break;
                    }
                }
            };
        }
        return iwxapiEventHandler;
    }


    /**
     * 登录
     */
    private void loginWX() {
        // Without initWx, the callback gets failure with code -1 and start is never reported.
        if (!IS_WX) {
            loginCallback.failure(SharePlatform.WEIXIN, -1, new Exception(" 未初始化。。"));
            return;
        }
        // start is reported before the request is sent; the result arrives later through the
        // handler's onResp, not from sendReq.
        loginCallback.start(SharePlatform.WEIXIN);
        LogUtil.d(TAG, "发送授权请求");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the scope that covers the user's profile. The handler never checks
        // state, so this fixed value does not tie an answer to this request.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // Reuses the shared client; if it was never created, this call creates it with the current
        // WX_APIID.
        getWxApi(context).sendReq(req);
    }


}
