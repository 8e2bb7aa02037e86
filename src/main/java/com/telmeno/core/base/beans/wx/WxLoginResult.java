/*
 * Plain holder of a WeChat authorisation result. The no-argument constructor leaves resultCode at
 * 0 and both strings null.
 */
package com.telmeno.core.base.beans.wx;

// Result of a WeChat authorisation: the SendAuth error code (0 = ok) and the auth code.
public class WxLoginResult {
    /**
     * 0 means success, as noted above.
     */
    private int resultCode;
    private String code;
    private String errMsg;

    public WxLoginResult() {
    }

    public WxLoginResult(int resultCode, String code, String errMsg) {
        this.resultCode = resultCode;
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
}
