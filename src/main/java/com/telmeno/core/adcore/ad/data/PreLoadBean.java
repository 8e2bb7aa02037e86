package com.telmeno.core.adcore.ad.data;

// Preload config from the server (its callers read no fields).
public class PreLoadBean {
}
