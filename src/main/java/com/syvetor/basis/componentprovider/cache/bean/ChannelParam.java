package com.syvetor.basis.componentprovider.cache.bean;

/** A config key and its value (the content channels, comma separated). */
public class ChannelParam {
    public String key;
    public String value;
}
