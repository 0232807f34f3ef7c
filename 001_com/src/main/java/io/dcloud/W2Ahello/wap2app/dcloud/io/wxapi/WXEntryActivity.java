/*
 * Short-lived activity that receives WeChat SDK callback intents, passes them to the IWXAPI and
 * event handler that LoginUtil provides, and then closes at once. A fresh launch and a
 * re-delivered intent follow the same path.
 */
package io.dcloud.W2Ahello.wap2app.dcloud.io.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnodex.login.LoginUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WXEntryActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // 获取LoginUtil中声明的IWXAPI
                super.onCreate(savedInstanceState);
                LoginUtil.getWxApi(this).handleIntent(getIntent(), LoginUtil.getIWXAPIEventHandler());
                finish();
        }

        @Override
        protected void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                // setIntent makes the getIntent call below return this new intent rather than the
                // one that first started the activity.
                setIntent(intent);
                // 获取LoginUtil中声明的IWXAPI
                LoginUtil.getWxApi(this).handleIntent(getIntent(), LoginUtil.getIWXAPIEventHandler());
                finish();
        }

    public void onResp(BaseResp baseResp) {
            // Only a mini-program launch response is handled; it is cast to read extMsg, and other
            // response types pass through untouched.
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProgramResp.extMsg;
            }
    }
}
