/*
 * Single-method callback that receives a string tag; implementers decide what each tag triggers.
 */
package com.selnodex.utils;

public interface WebViewJavaScriptFunction{
	void onJsFunctionCalled(String tag);
}
