/*
 * Plain holder of the signed-in user's profile fields, filled by setters. Any field the server
 * leaves out stays null.
 */
package com.telmeno.core.base.beans.wx;

// The signed-in user as the server returns it (fastjson fills it).
public class WxUserLoginResult {
    /**
     * The server's user id, kept apart from the WeChat openId.
     */
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String openId;
    private String currentCity;
    private String currentIp;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public String getCurrentCity() { return currentCity; }
    public void setCurrentCity(String currentCity) { this.currentCity = currentCity; }
    public String getCurrentIp() { return currentIp; }
    public void setCurrentIp(String currentIp) { this.currentIp = currentIp; }
}
