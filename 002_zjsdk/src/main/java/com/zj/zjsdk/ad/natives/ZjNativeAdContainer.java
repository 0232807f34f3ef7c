package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.platform.gdt.ads.NativeAdContainerImpl;
import com.zj.zjsdk.ad.natives.base.NativeAdContainerAdapter;

/**
 * Children that are NativeAdContainer instances go directly into this layout. All other children
 * are placed inside the adapter's inner container.
 */
public class ZjNativeAdContainer extends FrameLayout {

    private Context cacheContext;
    private ViewGroup container;
    private NativeAdContainerAdapter containerAdapter;
    public ZjNativeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.cacheContext=context;

        initContainer();
    }

    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cacheContext=context;

        initContainer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.cacheContext=context;

        initContainer();
    }
    private void initContainer(){
        containerAdapter=new NativeAdContainerImpl(cacheContext);
        container=containerAdapter.getContainer();
        // Goes through super so the inner container is attached to this layout rather than routed
        // into itself by the overridden addView.
        super.addView(container,containerAdapter.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof NativeAdContainer){
            super.addView(child,params);
        }else{
            if (container!=null) container.addView(child,params);
        }
    }

    public ViewGroup getContainer(){
        return container;
    }
    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (view instanceof NativeAdContainer){
            super.removeView(view);
        }else{
            if (container!=null) container.removeView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (view instanceof NativeAdContainer){
            super.updateViewLayout(view,params);
        }else{
            // Layout updates follow the same routing as addView, so each view is updated in the
            // parent that holds it.
            if (container!=null) container.updateViewLayout(view,params);
        }
    }
}
