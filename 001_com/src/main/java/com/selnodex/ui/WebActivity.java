/*
 * Hosts a SuperWebX5Fragment that loads the URL passed as the "web_url" extra, and shows the page
 * titles that come back through a Handler. onCreate sets the layout before init, so ButterKnife
 * can find title_recent and the fl_web container already exists. The fragment receives the URL and
 * the handler before the transaction commits.
 */
package com.selnodex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.android.xingqiupai.R;
import com.selnodex.fragment.SuperWebX5Fragment;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;

public class WebActivity extends BaseActivity {
    TextView title_recent;

    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // May be null when the extra is absent; the value is handed to the fragment as it is.
        url = getIntent().getStringExtra("web_url");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = SuperWebX5Fragment.getInstance();
        homeFragment.loadUrl(url);
        homeFragment.setHandler(handler);
        transaction.add(R.id.fl_web, homeFragment,
                WebActivity.class.getName());
        transaction.commit();


    }
    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        init(savedInstanceState);
    }
    String picUrl;
    @Override
    protected void onResume() {
        super.onResume();
    }

    public SuperWebX5Fragment homeFragment;
    public String url = "";
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("","what :  "+msg.what);
            switch (msg.what){
                // Title messages carry their text in the data Bundle under "title".
                case InConstant.Code_PAGE_Title:
                    title_recent.setText(msg.getData().getString("title"));
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none reach title_recent after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
