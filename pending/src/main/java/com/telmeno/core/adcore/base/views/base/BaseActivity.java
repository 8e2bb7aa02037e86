package com.telmeno.core.adcore.base.views.base;

// SKELETON
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
