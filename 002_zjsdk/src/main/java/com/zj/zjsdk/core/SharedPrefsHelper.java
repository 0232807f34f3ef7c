/*
 * Lazily created singleton wrapping one private SharedPreferences file for string settings. The
 * first Context passed to getInstance is kept for good, and the preferences object is opened on
 * first use and cached.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储
 */
public final class SharedPrefsHelper {
	
	private Context context;
	private static SharedPrefsHelper instance = null;
	private SharedPreferences preferences;
	
	private SharedPrefsHelper(Context current) {
		super();
		context = current;
	}
	
	static public SharedPrefsHelper getInstance(Context context) {
		if(instance == null) instance = new SharedPrefsHelper(context);
		return instance;
	}
	
	private SharedPreferences getPreferences(Context context){
		if(preferences == null && context != null) {
			try {
				preferences = context.getSharedPreferences("HZ_ZJ_Config", Context.MODE_PRIVATE);
			} catch (Exception ex) {
			}
		}
		return preferences;
	}
	
	public final String getString(String key) {
		SharedPreferences prefs = getPreferences(context);
		String value = null;
		try {
			// Missing keys give an empty string; if the preferences could not be opened, the call
			// fails inside the try and null is returned instead.
			value = prefs.getString(key, "");
		} catch (Exception ex) {
		}
		return value;
	}
	
	public final void putString(String key, String value) {
		if(key != null) {
			SharedPreferences prefs = getPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			// Null values are stored as empty strings, which matches what getString returns for
			// missing keys; commit writes synchronously.
			editor.putString(key, value == null ? "" : value);
			editor.commit();
		}
	}
	
}
