package com.selnodex.login;

/**
 * Outcome callbacks for one platform authorization, reporting either a user or an error.
 */
public interface JAuthListener {
    void success(SharePlatform platform, int stateCode, ShareUser sinaUser);
    void failure(SharePlatform platform, int requestCode, Exception e);
}
