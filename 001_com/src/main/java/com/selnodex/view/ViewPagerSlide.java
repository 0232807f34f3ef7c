package com.selnodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose child touch handling is controlled by setSlide.
 */
public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = false;

    public ViewPagerSlide(@NonNull Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When isSlide is true, every touch event is taken from the children. When false, it never
     * intercepts and children see every event first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSlide)
            return true;
        else
            return false;
    }

    /**
     * The default is false.
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }
}
