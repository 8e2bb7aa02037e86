package com.telmeno.core.contentsdk.base.model;

// Keys of a content platform as the server hands them out (stored as JSON by PlatformKeyStore).
public class ContentPlatformKey {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
