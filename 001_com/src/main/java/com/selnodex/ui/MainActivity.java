/*
 * Main screen holding two web pages, each a SuperWebX5Fragment, in a ViewPager under a
 * CommonTabLayout strip. Tab taps move the pager, and pager changes move the tab highlight, so the
 * two stay in step. A text field with a button loads the typed address into the first page. Key
 * events go first to the page on screen. Setup also sizes a status-bar spacer, applies dark
 * status-bar text, and starts a short one-second countdown on a Handler.
 */
package com.selnodex.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.xingqiupai.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.selnodex.adapter.MainPagerAdapter;
import com.selnodex.bean.TabEntity;
import com.selnodex.fragment.SuperWebX5Fragment;
import com.selnodex.utils.LogUtil;
import com.selnodex.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {
    /**
     * The tab count comes from mTitles. The icon arrays hold five entries, but only as many as
     * mTitles are read, so they must never be shorter than it.
     */
    private String[] mTitles = {"首页", "API测试"};
    private int[] mIconSelectIds = {
            R.mipmap.footer_sy2, R.mipmap.footer_zfgw2,R.mipmap.footer_zwgk2, R.mipmap.footer_wsfw2, R.mipmap.footer_zmhd2};
    private int[] mIconUnselectIds = {
            R.mipmap.footer_sy1, R.mipmap.footer_zfgw1,R.mipmap.footer_zwgk1, R.mipmap.footer_wsfw1, R.mipmap.footer_zmhd1};
    private ArrayList<CustomTabEntity> mTabEntities = null;
    private List<Fragment> fragments;
    private MainPagerAdapter pagerAdapter;
    /**
     * Filled by ButterKnife.bind through MainActivity$$ViewBinder, which assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.common_tab)
    CommonTabLayout common_tab;
    @BindView(R.id.viewpager)
    ViewPagerSlide mViewPager;
    @BindView(R.id.main)
    LinearLayout main;
    public SuperWebX5Fragment homeFragment;
    public SuperWebX5Fragment zfgwFragment;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.ss)
    TextView ss;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Loaded into the first page at start, and into the second page on every selection of tab 1.
     */
    static String home_url = "http://app.example/#/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the views exist, and precede init, which uses
        // them.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The runtime request applies from API 23; its answer arrives in
            // onRequestPermissionsResult with request code 100.
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
                    
            },100);
        }

        // The cast needs statusBar's parent to be a LinearLayout. The spacer takes the system
        // status-bar height, or 0 if that dimension is not found.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = getStatusBarHeight();
        statusBar.requestLayout();
        mViewPager.setSlide(false);
        mTabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        common_tab.setTabData(mTabEntities);
        common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtil.d(TAG, "position : " + position);
                // Selecting the second tab reloads home_url there each time, replacing the asset
                // page loaded at startup.
                if (position == 1) {
                    zfgwFragment.loadUrl(home_url);
                }
                // false switches pages without the smooth-scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes other than through the tab
                // listener.
                common_tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        homeFragment = SuperWebX5Fragment.getInstance();
        zfgwFragment = SuperWebX5Fragment.getInstance();
        fragments.add(homeFragment);
        fragments.add(zfgwFragment);
        homeFragment.loadUrl(home_url);
        // The second page starts on a page bundled in the app's assets.
        zfgwFragment.loadUrl("file:///android_asset/11.html");
        pagerAdapter.setList(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        common_tab.hideMsg(2);
        // A limit equal to the page count keeps both pages' fragments in memory, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Starts the countdown handled by handler below.
        handler.sendEmptyMessageDelayed(11, 1000);
        initImmersionBar();
        ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_url.getText().toString();
                // Passes the typed text as it is, empty text included.
                homeFragment.loadUrl2(s);
            }
        });
    }

    int time = 5;
    String TAG = "";

    /**
     * Each message decrements time and posts message 11 again one second later while time is above
     * 0. Starting from 5, it handles six messages about one second apart and stops with time at 0.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (time > 0) {
                time--;
                handler.sendEmptyMessageDelayed(11, 1000);
            }
            return false;
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions with callbacks that do nothing, so a grant or a
        // denial changes nothing in this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {

            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }
        });
    }

    private ImmersionBar mImmersionBar;

    protected void initImmersionBar() {
        // Created once and reused on later calls.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar.statusBarDarkFont(true, 0.5f)
                .init();
    }

    //获取状态栏高度

    public int getStatusBarHeight() {

        int result = 0;

        // getIdentifier returns 0 when the dimension is not found, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = getResources().getDimensionPixelSize(resourceId);

        }

        return result;

    }
    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the bar settings tied to this activity are dropped
        // first.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * fragments is filled in init during onCreate, so it is set before key events arrive. The cast
     * holds because both pages are SuperWebX5Fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event, Back included, goes first to the page of the tab shown; what it does not
        // consume gets the default handling.
        return ((SuperWebX5Fragment) fragments.get(mViewPager.getCurrentItem())).onFragmentKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    private long currentBackPressedTime = 0;

}
