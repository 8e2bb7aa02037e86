package com.syvetor.basis.componentprovider.cache.bean;

/** The ad SDK's state handed to the main business service when it changes. */
public class SyhBean {
    public boolean initialized;
    public int versionCode;
}
