package com.selnodex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

/**
 * VideoView whose measured size follows a fixed 592:1280 ratio instead of the loaded video's own
 * size.
 */
public class MyVideoView extends VideoView {

    private final int mVideoWidth = 592;
    private final int mVideoHeight = 1280;

    public MyVideoView(Context context) {
        super(context);
    }
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * While true, measuring always uses the fixed ratio. When false, VideoView's own measuring
     * runs.
     */
    private boolean applyFix = true; // 作为开关

    private void applyFix(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec this yields 592 or 1280. Otherwise it yields the spec's size.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height =  getDefaultSize(mVideoHeight, heightMeasureSpec);

        // Cross-multiplying compares the two ratios without division. For example, 1080x2400 gives
        // 592*2400=1,420,800 > 1080*1280=1,382,400, which is too tall, so height becomes
        // 1080*1280/592 = 2335.
        if(mVideoWidth * height  > width * mVideoHeight) {
            Log.d("TAG", "image too tall, correcting");
            height = width * mVideoHeight / mVideoWidth;
        }
        else if(mVideoWidth * height  < width * mVideoHeight) {
            Log.d("TAG", "image too wide, correcting");
            // Integer division truncates, so the result can be up to one pixel short of the exact
            // ratio.
            width = height * mVideoWidth / mVideoHeight;
        } else {
            Log.d("TAG", "aspect ratio is correct: " + width + "/" + height + "=" + mVideoWidth + "/" + mVideoHeight);
        }
        Log.d("TAG", "setting size: " + width + 'x' + height);
        // Required because this path does not call super.onMeasure.
        setMeasuredDimension(width, height);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(applyFix)
            applyFix(widthMeasureSpec, heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
