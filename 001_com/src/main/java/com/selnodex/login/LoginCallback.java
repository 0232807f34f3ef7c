/*
 * Login listener told when a login starts and whether it then succeeded or failed.
 */
package com.selnodex.login;

public interface LoginCallback {
    void start(SharePlatform platform);
    void success(SharePlatform platform, int stateCode, ShareUser shareUser);
    void failure(SharePlatform platform, int errorCode, Exception e);
}
