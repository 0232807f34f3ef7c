/*
 * Platform tag passed to login callbacks; WEIXIN is its only value.
 */
package com.selnodex.login;

public enum SharePlatform {
    WEIXIN;
}
