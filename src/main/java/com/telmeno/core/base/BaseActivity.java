package com.telmeno.core.base;

// The SDK's base activity: the ad core's base activity under this package's name.
public abstract class BaseActivity extends com.telmeno.core.adcore.base.views.base.BaseActivity {
}
