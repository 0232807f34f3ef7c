/*
 * Enum with one constant, WEIXIN, naming WeChat as a share target.
 */
package com.selnodex.login;

public enum SHARE_MEDIA {
    WEIXIN;
}
