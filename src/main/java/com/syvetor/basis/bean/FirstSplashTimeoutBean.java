package com.syvetor.basis.bean;

/** Splash timeout (seconds) of a user group. */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
