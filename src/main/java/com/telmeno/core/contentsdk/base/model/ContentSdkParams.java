package com.telmeno.core.contentsdk.base.model;

// Content to open from a link (fastjson fills it).
public class ContentSdkParams {
    public String contentType;
    public String contentId;
    public String contentTitle;
    public String contentUrl;
}
