/*
 * A mutable holder for an H5 content user. ext is not set by the constructor, so it starts as
 * null.
 */
package com.zj.zjsdk;

/**
 * H5内容的用户
 */
public class ZjUser {
    public String userID;
    public String userName;
    public String userAvatar;
    public int userIntegral;
    public String ext;

    public ZjUser(String userID, String userName, String userAvatar, int userIntegral) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userIntegral = userIntegral;
    }
}
