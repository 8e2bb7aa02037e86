package com.telmeno.core.support.commonsdk.wxapi;

// WeChat's answer activity of the support SDK: the same handling as the app's (sign-in and payment answers).
public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
