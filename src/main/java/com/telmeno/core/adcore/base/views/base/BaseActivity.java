package com.telmeno.core.adcore.base.views.base;

import androidx.appcompat.app.AppCompatActivity;

// Base of the ad core's activities.
public abstract class BaseActivity extends AppCompatActivity {
}
