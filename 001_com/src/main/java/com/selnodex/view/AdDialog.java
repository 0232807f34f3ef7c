package com.selnodex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xingqiupai.R;
import com.selnodex.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Dialog showing the dialog_ad layout. Its only bound button, btn_u, closes it.
 */
public class AdDialog extends Dialog {

    /**
     * Filled in by the generated view binder from the title view. This class never writes to it.
     */
    TextView msg;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
    private Context context;
    private String title;
    private String content;
    private String buttonText;

    public AdDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void show() {
        super.show();
    }

    @OnClick({R.id.btn_u,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_u:
                try {
                    // Any exception from dismiss is printed and does not propagate out of the
                    // click.
                    dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        // Must run after setContentView, because the binder looks up required views in the content
        // just set.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 0.95 makes the whole window slightly translucent.
        lp.alpha = 0.95f;
        dialogWindow.setAttributes(lp);
        // These values are only logged. setShareMsg has to be called before the first show, when
        // onCreate runs, for them to be non-null here.
        LogUtil.d("sss", "----AdDialog---------" + title);
        LogUtil.d("sss", "----AdDialog---------" + content);
        LogUtil.d("sss", "----AdDialog---------" + buttonText);

    }

    public void setShareMsg(String title, String content, String buttonText) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }


}
