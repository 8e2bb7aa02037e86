package com.syvetor.basis.componentprovider.cache.bean;

/** Same as {@link AdErrorInfo}. */
public class AdError extends AdErrorInfo {
    public AdError(int code, String message) {
        super(code, message);
    }
}
