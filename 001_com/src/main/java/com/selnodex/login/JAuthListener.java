/*
 * Callback reporting a login's outcome: a user on success, an error code and exception on failure.
 */
package com.selnodex.login;

public interface JAuthListener {
    void success(SharePlatform platform, int stateCode, ShareUser shareUser);
    void failure(SharePlatform platform, int errorCode, Exception e);
}
