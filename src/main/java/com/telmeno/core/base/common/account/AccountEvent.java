package com.telmeno.core.base.common.account;

// EventBus event of the account: 2 user info refreshed (UserInfoBean), 13 refresh failed (message),
// 12 coins awarded (UserInfoBean), 23 award failed, 22 earnings refreshed (UserInfoBean).
public class AccountEvent {
    private final int type;
    private final Object data;

    public AccountEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
