package com.telmeno.core.privacyAgreement.bean;

// One entry of the privacy protocol asset (fastjson fills it).
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
