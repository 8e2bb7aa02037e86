package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** An activity whose @Autowired fields ARouter fills from the start intent. */
public abstract class BaseLoadingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ARouter.getInstance().inject(this);
        } catch (RuntimeException notInitialised) {
            // ARouter not initialised (no route tables): the fields keep their defaults
        }
    }
}
