package com.gyf.barlibrary;

import android.app.Activity;

/**
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry here serves: hands each
 * call on to the served ImmersionBar 3.x (com.gyf.immersionbar).
 */
public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public void init() {
        bar.init();
    }

    /**
     * 3.x releases its state with the activity's lifecycle by itself.
     */
    public void destroy() {
    }
}
