package com.telmeno.core.base.beans.ali;

// Result of an Alipay authorisation (fastjson fills it from the auth bean).
public class AliLoginResult {
    private String authCode;
    private String userId;
    private String resultStatus;

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getResultStatus() { return resultStatus; }
    public void setResultStatus(String resultStatus) { this.resultStatus = resultStatus; }
}
