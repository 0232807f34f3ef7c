/*
 * Serializable user record that is turned to and from JSON text. getShareUser(String) reads a
 * fixed set of keys with lenient opt lookups, and toString writes the same keys back, so text from
 * toString parses again into an equal set of those fields. getUserJson is only a wrapper over
 * toString. openId is outside that key set, so a JSON round trip loses it. LoginUtil fills only
 * the token, with the WeChat auth code.
 */
package com.selnodex.login;

import android.app.Activity;
import android.text.TextUtils;

import com.selnodex.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ShareUser implements Serializable {
    static String TAG = "ShareUser";
    private String uid;
    private String pId;
    private String sname;
    private String name;
    private String surname;
    private String token;
    private String email;
    private String sex;
    private String age;
    private String uAddress;
    private String uUrl;
    private String uPlatform;
    private String face;
    private String birthday;
    /**
     * Not read or written by the JSON methods, so a round trip through toString and getShareUser
     * drops it.
     */
    private String openId;
    private int redeemMoney;
    private boolean hasSign;
    private int credits;

    public static ShareUser getShareUser(Activity activity) {
        // Always returns null, whatever activity is passed.
        return null;
    }

    public static ShareUser getShareUser(String json) {
        // Empty input and the literal text null both mean no user, and null is returned.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if ("null".equals(json)) {
            return null;
        }
        ShareUser shareUser = new ShareUser();
        try {
            // Malformed text makes JSONObject throw; the catch below logs the text and returns
            // null instead of propagating.
            JSONObject jsonObject = new JSONObject(json);
            // Missing keys do not fail: optString gives an empty string, while optInt and
            // optBoolean give 0 and false. So {"token":"t"} yields a user with token t, empty
            // strings elsewhere, and zero credits.
            shareUser.setpId(jsonObject.optString("pId"));
            shareUser.setUid(jsonObject.optString("uid"));
            shareUser.setSname(jsonObject.optString("sname"));
            shareUser.setEmail(jsonObject.optString("email"));
            shareUser.setuAddress(jsonObject.optString("uAddress"));
            shareUser.setSex(jsonObject.optString("sex"));
            shareUser.setSurname(jsonObject.optString("surname"));
            shareUser.setFace(jsonObject.optString("face"));
            shareUser.setCredits(jsonObject.optInt("credits"));
            shareUser.setName(jsonObject.optString("name"));
            shareUser.setAge(jsonObject.optString("age"));
            shareUser.setuUrl(jsonObject.optString("uUrl"));
            shareUser.setuPlatform(jsonObject.optString("uPlatform"));
            shareUser.setToken(jsonObject.optString("token"));
            shareUser.setRedeemMoney(jsonObject.optInt("redeemMoney", 0));
            shareUser.setBirthday(jsonObject.optString("birthday"));
            shareUser.setHasSign(jsonObject.optBoolean("hasSign"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("tag", "jsonObject解析出错");
            LogUtil.d(TAG, json);
            return null;
        }
        return shareUser;
    }

    /**
     * Same text as toString, or an empty string if building the JSON fails; a null shareUser
     * throws NullPointerException.
     */
    public static String getUserJson(ShareUser shareUser) {
        return shareUser.toString();
    }


    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCredits() {
        return credits;
    }

    public String getEmail() {
        return email;
    }

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public int getRedeemMoney() {
        return redeemMoney;
    }

    public String getSex() {
        return sex;
    }

    public String getSname() {
        return sname;
    }

    public String getSurname() {
        return surname;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getpId() {
        return pId;
    }

    public String getuAddress() {
        return uAddress;
    }

    public String getuPlatform() {
        return uPlatform;
    }

    public String getuUrl() {
        return uUrl;
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRedeemMoney(int redeemMoney) {
        this.redeemMoney = redeemMoney;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public void setuAddress(String uAddress) {
        this.uAddress = uAddress;
    }

    public void setuPlatform(String uPlatform) {
        this.uPlatform = uPlatform;
    }

    public void setuUrl(String uUrl) {
        this.uUrl = uUrl;
    }


    @Override
    public String toString() {
        // Writes the keys that getShareUser reads. JSONObject.put with a null value leaves the key
        // out, so a user with only token t set gives just token, credits, redeemMoney and hasSign,
        // which parse back to empty strings for the rest.
        try {
            JSONObject object = new JSONObject();
            object.put("pId", this.getpId());
            object.put("uid", uid);
            object.put("sname", sname);
            object.put("email", email);
            object.put("uAddress", uAddress);
            object.put("sex", sex);
            object.put("surname", surname);
            object.put("face", face);
            object.put("credits", credits);
            object.put("name", name);
            object.put("age", age);
            object.put("uUrl", uUrl);
            object.put("uPlatform", uPlatform);
            object.put("token", token);
            object.put("redeemMoney", redeemMoney);
            object.put("birthday", birthday);
            object.put("hasSign", hasSign);
            return object.toString();
        } catch (Exception e) {
            // The empty string returned here reads back through getShareUser as no user.
            return "";
        }
    }
}
