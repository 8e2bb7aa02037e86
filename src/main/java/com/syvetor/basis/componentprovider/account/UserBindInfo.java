package com.syvetor.basis.componentprovider.account;

/** The account bound to the user (empty bindId: none). */
public class UserBindInfo {
    public String bindId;
    public String nickName;
    public String userName;
}
