package com.syvetor.basis.componentprovider.account;

/** The user's profile as the server returns it. */
public class UserProfile {
    public String userId;
    public String nickName;
    public String avatarUrl;
}
