package com.telmeno.core.adcore.core.bean;

// Extra-reward info passed to IAdListener2.onAdExtraReward (callers read no fields).
public class AdExtraInfo {
}
