package com.syvetor.basis.componentprovider.account;

/** The signed-in user as the server returns it. */
public class UserInfo {
    public String userId;
    public String token;
    public long registerTime;
    public String avatarUrl;
    public String headImgUrl;
}
