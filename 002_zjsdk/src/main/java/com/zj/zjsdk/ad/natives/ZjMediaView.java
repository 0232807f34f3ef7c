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

import com.zj.zjsdk.platform.gdt.ads.GdtMediaViewAdapter;
import com.zj.zjsdk.ad.natives.base.MediaViewAdapter;

/**
 * Views whose class name equals the adapter's content class go directly into this layout. Every
 * other child is routed into the adapter's inner container.
 */
public class ZjMediaView extends FrameLayout {

    private Context cacheContext;
    private ViewGroup container;
    private MediaViewAdapter mediaViewAdapter;
    public ZjMediaView(@NonNull Context context) {
        this(context, null);
    }

    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.cacheContext=context;

        initContainer();
    }

    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cacheContext=context;

        initContainer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.cacheContext=context;

        initContainer();
    }

    private void initContainer(){
        mediaViewAdapter=new GdtMediaViewAdapter(cacheContext);
        container=mediaViewAdapter.getContainer();
        // Calls super directly. The overridden addView would route the container into itself,
        // because it is not the content class.
        super.addView(container,mediaViewAdapter.getLayoutParams());
    }


    private boolean isContentClass(View view){
        // Compares exact class names, so a subclass of the content class is treated as ordinary
        // content.
        return view.getClass().getName().equals(mediaViewAdapter.getContentClassName());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentClass(child)){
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
        if (isContentClass(view)){
            super.removeView(view);
        }else{
            if (container!=null) container.removeView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (isContentClass(view)){
            super.updateViewLayout(view,params);
        }else{
            if (container!=null) container.updateViewLayout(view,params);
        }
    }

}
