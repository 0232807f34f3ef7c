/*
 * Shows a launch screen that plays a bundled video under a splash ad from the zjsdk library, then
 * either opens MainActivity or just finishes. onCreate picks the ad position, starts the ad and
 * the video, and arms a five-second fallback. The ad callbacks that end the ad, that fallback, and
 * the return from a clicked ad all lead to toMainActivity. isLauncher is set only when no position
 * id arrives in the intent, and it decides whether MainActivity is started before finishing.
 * isAdClicked and isPause together hold back navigation while the user is away on the ad's landing
 * page.
 */
package com.selnodex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.xingqiupai.R;
import com.gyf.barlibrary.ImmersionBar;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;
import com.selnodex.view.MyVideoView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

public class SplashActivity extends Activity implements ZjSplashAdListener{
    private ViewGroup container;
    /**
     * Set in onZjAdClicked; onPause marks isPause only when this is true, so ordinary pauses do
     * not cause navigation on resume.
     */
    private boolean isAdClicked;
    private ViewGroup rv_loading;

    String posId;

    private final String TAG = "ZjSplashAd";
    private ImmersionBar mImmersionBar;
    /**
     * True only when the intent carried no position id; toMainActivity then opens MainActivity
     * before finishing.
     */
    private boolean isLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 不是任务栈的根Activity且由桌面启动时，直接结束
         */
        if(!this.isTaskRoot()){
            Intent intent = getIntent();
            if(intent!=null){
                String action = intent.getAction();
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER)&& Intent.ACTION_MAIN.equals(action)){
                    // Finishing here, before setContentView, leaves the existing task in front
                    // instead of stacking a second splash and ad on top of it.
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_splash);

        initImmersionBar();

        container = findViewById(R.id.splash_container);
        rv_loading = findViewById(R.id.rv_loading);

        // A missing or empty extra falls back to the default position id. A launcher start, for
        // example, has no extra, so isLauncher becomes true.
        posId = getIntent().getStringExtra("zj_adId");
        if(posId == null || posId.isEmpty()) {
            isLauncher = true;
            posId = InConstant.AD_F_ID;
        }

        LogUtil.d(TAG,posId);
        // The ad is requested before the video is set up, so its callbacks can arrive at any point
        // after this.
        showAd(posId);

        videoView = findViewById(R.id.video_view);
        // Builds an android.resource URI that points at the raw video by its resource id.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.anim_in;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
        //监听播放状态是否开始
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        //开始播放了取消背景颜色
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }

                        return true;
                    }
                });
            }
        });

        // Posted on the container, so it runs on the main thread 5000 ms after onCreate whether or
        // not the ad has loaded.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity();

            }
        },5000);
    }

    MyVideoView videoView;
    private void showAd(String posId){
        // The ad renders into container and reports to this activity through the
        // ZjSplashAdListener callbacks below.
        new ZjSplashAd(this, this, posId, 3000).fetchAndShowIn(container);
    }

    private void enterFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void onZjAdLoaded() {
        Log.d(TAG, "onZjAdLoaded");
        // Hides the loading overlay once the ad is ready.
        rv_loading.setVisibility(View.GONE);

    }

    @Override
    public void onZjAdLoadTimeOut() {
        Log.d(TAG, "onZjAdLoadTimeOut");
        toMainActivity();
    }

    @Override
    public void onZjAdShow() {
        Log.d(TAG, "onZjAdShow");
    }

    @Override
    public void onZjAdClicked() {
        Log.d(TAG, "onZjAdClicked");
        isAdClicked = true;
    }

    @Override
    public void onZjAdTickOver() {
        Log.d(TAG, "onZjAdTickOver");
        // While the user is away after clicking the ad, isPause is set and navigation is left to
        // onResume.
        if(!isPause){
            toMainActivity();
        }
    }

    @Override
    public void onZjAdDismissed() {
        Log.d(TAG, "onZjAdDismissed");
        if(!isPause){
            toMainActivity();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        Log.d(TAG, "onZjAdError...code = " + zjAdError.getErrorCode() + "& msg = " + zjAdError.getErrorMsg());
        toMainActivity();
    }

    private boolean isPause;

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that follows an ad click is recorded.
        if(isAdClicked){
            isPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the ad's landing page moves on at once.
        if(isPause){
            toMainActivity();
        }
    }

    private void toMainActivity(){
        // The ad's end and the 5 s timer both come here: only the first goes on.
        if(isFinishing()){
            return;
        }
        // Only a launcher start opens MainActivity; otherwise the activity just finishes.
        if(isLauncher){
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in initImmersionBar before the activity is torn down.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        super.onDestroy();
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        // Requests dark status-bar text with 0.5f as the second argument; init() applies the style
        // to this window.
        mImmersionBar.statusBarDarkFont(true, 0.5f).init();
    }
}
