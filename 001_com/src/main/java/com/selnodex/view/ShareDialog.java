package com.selnodex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xingqiupai.R;
import com.selnodex.login.LoginUtil;
import com.selnodex.utils.AndroidUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom, full-width share dialog. msgs is a JSON string whose title, content and href keys fill
 * every share.
 */
public class ShareDialog extends Dialog {
    /**
     * Used as req.scene for the wx_lint button. wx_user uses mTargetScene instead.
     */
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private Context context;
    private String msgs;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    private String buildTransaction(final String type) {
        // Produces the type followed by the current millisecond count, so two requests in the same
        // millisecond get the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @OnClick({R.id.wx_user, R.id.wx_lint, R.id.share_more, R.id.recharge_dialog_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_user:
                try {
                    // msgs must be set with setShareMsg before any share button is used. On a
                    // JSONException the trace is printed and the dialog stays open.
                    JSONObject data = new JSONObject(msgs);
                    //初始化一个WXWebpageObject对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    //设置需要打开的网页链接
                    webpage.webpageUrl = data.optString("href");
                    //初始化WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // optString returns an empty string for missing keys, so absent fields are
                    // sent empty rather than failing.
                    msg.title = data.optString("title");
                    msg.description = data.optString("content");
                    // The logo is decoded again on every click.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iconlogo);
                    //设置缩略图
                    msg.thumbData = AndroidUtil.bmpToByteArray(bmp, true);
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = mTargetScene;
                    LoginUtil.getWxApi(context).sendReq(req);
                    // Dismissed only after the request is handed to the WeChat API, and not when
                    // parsing failed.
                    dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.wx_lint:
                try {
                    JSONObject data = new JSONObject(msgs);
                    //初始化一个WXWebpageObject对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    //设置需要打开的网页链接
                    webpage.webpageUrl = data.optString("href");
                    //初始化WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = data.optString("title");
                    msg.description = data.optString("content");
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iconlogo);
                    //设置缩略图
                    msg.thumbData = AndroidUtil.bmpToByteArray(bmp, true);
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = WXSceneTimeline;
                    LoginUtil.getWxApi(context).sendReq(req);
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.share_more:
                try {
                    JSONObject data = new JSONObject(msgs);
                    // Title, content and href are joined with newlines into one plain-text share.
                    // This branch does not dismiss the dialog.
                    AndroidUtil.openShareAppByText(context, data.optString("title") + '\n' + data.optString("content") + '\n' + data.optString("href"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recharge_dialog_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must run after setContentView so the binder can find the four buttons.
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        // Bottom gravity together with MATCH_PARENT width and y = 0 pins the dialog to the bottom
        // edge across the full width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 窗口的宽度充满全屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.y = 0;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

    }


    public void setShareMsg(String msg) {
        // The JSON is stored as-is and parsed again on each button click.
        this.msgs = msg;
    }


}
