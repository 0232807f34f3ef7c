/*
 * Marker interface with no methods; FWebViewCallback implements it.
 */
package com.selnodex.web;

public interface JavascriptCallback {
}
