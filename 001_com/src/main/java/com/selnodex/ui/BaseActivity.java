/*
 * Base activity that keeps a context reference and offers helpers to start other activities with
 * extras built from string key/value pairs, plus a short toast.
 */
package com.selnodex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public class BaseActivity<A> extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, not BaseActivity.
     */
    public String TAG = this.getClass().getSimpleName();

    protected Intent intent;
    protected Context mContext;

    protected View view_main;

    /**
     * Shaped for an android:onClick layout attribute, whose handler must be public and take a
     * View.
     */
    public void doBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Each varargs array is a pair {key, value}: arrays shorter than two are skipped and items
     * after the second are ignored. So {"id","7"} adds the String extra id = "7".
     */
    protected void startAct(Class cls, String[]... maps) {
        Intent intent = new Intent(this, cls);
        for (String[] map : maps) {
            if (map.length < 2) {
                continue;
            }
            intent.putExtra(map[0], map[1]);
        }
        startActivity(intent);
    }

    /**
     * Same pairing; requestCode comes back to onActivityResult when the started activity finishes.
     */
    protected void startActForResult(Class cls,int requestCode, String[]... maps) {
        Intent intent = new Intent(this, cls);
        for (String[] map : maps) {
            if (map.length < 2) {
                continue;
            }
            intent.putExtra(map[0], map[1]);
        }
        startActivityForResult(intent,requestCode);
    }

    /**
     * Same pairing, but each value is parsed with Integer.valueOf, so {"id","7"} puts Integer 7. A
     * non-numeric value throws NumberFormatException before anything is started.
     */
    protected void startActInt(Class cls, String[]... maps) {
        Intent intent = new Intent(this, cls);
        for (String[] map : maps) {
            if (map.length < 2) {
                continue;
            }
            intent.putExtra(map[0], Integer.valueOf(map[1]));
        }
        startActivity(intent);
    }


    protected void startActSerializable(Class cls,String key, Serializable serializable) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, serializable);
        startActivity(intent);
    }

    protected void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


}
