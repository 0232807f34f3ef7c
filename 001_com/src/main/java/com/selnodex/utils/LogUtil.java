/*
 * Wraps android.util.Log so every message goes out under one fixed tag, with the caller's tag in
 * brackets in front. For example, d("Splash", "x") logs "[Splash] x" at debug level. The
 * single-letter methods return at once unless AndroidUtil.DEBUG_TYPE is set. The doubled ones (dd,
 * ee, ii, vv, ww) skip that check and rely on isServerEnabled alone, and most overloads also pass
 * the text to outLog.
 */
package com.selnodex.utils;

import android.util.Log;

public class LogUtil {
	/**
	 * Every line is written under this one tag; the caller's tag appears only inside the message
	 * text.
	 */
	private static final String TAG = "..";

	/**
	 * Only isServerEnabled writes and reads it.
	 */
	private static int logEnabledLevel ;
	/**
	 * 返回类的简单名，类为空时返回"no Class"
	 */
	public static String makeLogTag(Class<?> cls) {
		if(cls==null){
			return "no Class";
		}
		return cls.getSimpleName();
	}

	/*
	 * Log Level: Debug
	 */
	public static void d(String tag, String message) {
		// When DEBUG_TYPE is off, the message is dropped here before any string is built.
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.DEBUG)) {
			outLog("[" + tag + "] " +  message);
			Log.d(TAG, "[" + tag + "] " +  message);
		}
	}

	public static void d(String tag, String message, Throwable t) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.DEBUG)) {
			Log.d(TAG, "[" + tag + "] "  + message, t);
			outLog("[" + tag + "] " + message);
		}
	}

	/**
	 * Same as d but without the DEBUG_TYPE guard, so it depends only on isServerEnabled.
	 */
	public static void dd(String tag, String message) {
		if (isServerEnabled(Log.DEBUG)) {
			outLog("[" + tag + "] " +  message);
			Log.d(TAG, "[" + tag + "] " +  message);
		}
	}

	public static void dd(String tag, String message, Throwable t) {
		if (isServerEnabled(Log.DEBUG)) {
			Log.d(TAG, "[" + tag + "] "  + message, t);
			outLog("[" + tag + "] " + message);
		}
	}

	/*
	 * Log Level: Error
	 */
	public static void e(String tag, String message) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.ERROR)) {
			outLog("[" + tag + "] " + message);
			Log.e(TAG, "[" + tag + "] "  + message);
		}
	}

	public static void e(String tag, String message, Throwable t) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.ERROR)) {
			outLog("[" + tag + "] " + message);
			Log.e(TAG, "[" + tag + "] "  + message, t);
		}
	}

	public static void ee(String tag, String message) {
		if (isServerEnabled(Log.ERROR)) {
			Log.e(TAG, "[" + tag + "] "  + message);
			outLog("[" + tag + "] " + message);
		}
	}

	public static void ee(String tag, String message, Throwable t) {
		if (isServerEnabled(Log.ERROR)) {
			outLog("[" + tag + "] " + message);
			Log.e(TAG, "[" + tag + "] "  + message, t);
		}
	}

	/*
	 * Log Level: Info
	 */
	public static void i(String tag, String message) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.INFO)) {
			outLog("[" + tag + "] " +  message);
			Log.i(TAG, "[" + tag + "] " +  message);
		}
	}

	public static void i(String tag, String message, Throwable t) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.INFO)) {
			Log.i(TAG, "[" + tag + "] "  + message, t);
			outLog("[" + tag + "] " + message);
		}
	}

	public static void ii(String tag, String message) {
		if (isServerEnabled(Log.INFO)) {
			outLog("[" + tag + "] " +  message);
			Log.i(TAG, "[" + tag + "] " +  message);
		}
	}

	public static void ii(String tag, String message, Throwable t) {
		if (isServerEnabled(Log.INFO)) {
			outLog("[" + tag + "] " +  message);
			Log.i(TAG, "[" + tag + "] "  + message, t);
		}
	}

	/**
	 * With DEBUG_TYPE the threshold is 0, so every level passes (VERBOSE is 2, ERROR is 6).
	 * Otherwise it is 100, above every android.util.Log level, so nothing passes. The doubled
	 * methods therefore also log only when DEBUG_TYPE is set.
	 */
	private static boolean isServerEnabled(int level) {

		if (AndroidUtil.DEBUG_TYPE) {
			logEnabledLevel = 0;
		} else {
			logEnabledLevel = 100;
		}

		if (level >= logEnabledLevel) {
			return true;
		}

		return false;
	}
	/**
	 * Logs at error level with an arrow marker after the bracketed tag, so these lines stand out
	 * among the d and e output.
	 */
	public static void print(String tag, String message) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.ERROR)) {
			outLog("[" + tag + "] " +  message);
			Log.e(TAG, "[" + tag + "] =>=>=>=> " +  message);
		}
	}
	/*
	 * Log Level: Verbose
	 */
	public static void v(String tag, String message) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.VERBOSE)) {
			Log.v(TAG, "[" + tag + "] "  + message);
		}
	}

	public static void v(String tag, String message, Throwable t) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.VERBOSE)) {
			Log.v(TAG, "[" + tag + "] "  + message, t);
			outLog("[" + tag + "] " + message);
		}
	}
	public static void vv(String tag, String message) {
		if (isServerEnabled(Log.VERBOSE)) {
			outLog("[" + tag + "] " +  message);
			Log.v(TAG, "[" + tag + "] " +  message);
		}
	}

	public static void vv(String tag, String message, Throwable t) {
		if (isServerEnabled(Log.VERBOSE)) {
			Log.v(TAG, "[" + tag + "] "  + message, t);
			outLog("[" + tag + "] " + message);
		}
	}

	/*
	 * Log Level: Warn
	 */
	public static void w(String tag, String message) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.WARN)) {
			Log.w(TAG, "[" + tag + "] "  + message);
			outLog("[" + tag + "] " + message);
		}
	}

	public static void w(String tag, String message, Throwable t) {
		if(!AndroidUtil.DEBUG_TYPE){
			return;
		}
		if (isServerEnabled(Log.WARN)) {
			outLog("[" + tag + "] " + message);
			Log.w(TAG, "[" + tag + "] "  + message, t);
		}
	}
public static void ww(String tag, String message) {

		if (isServerEnabled(Log.WARN)) {
			Log.w(TAG, "[" + tag + "] "  + message);
			outLog("[" + tag + "] " + message);
		}
	}

	public static void ww(String tag, String message, Throwable t) {
		if (isServerEnabled(Log.WARN)) {
			outLog("[" + tag + "] " + message);
			Log.w(TAG, "[" + tag + "] "  + message, t);
		}
	}

	private static void outLog(String log){
	}
}
