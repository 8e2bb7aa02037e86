package com.syvetor.basis.componentprovider.cache.bean;

/** Why an ad could not be shown. */
public class AdErrorInfo {
    public int code;
    public String message;

    public AdErrorInfo() {
    }

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
