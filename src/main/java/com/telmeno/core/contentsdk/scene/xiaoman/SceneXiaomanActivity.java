/*
 * Hosts one content fragment, chosen from the launching intent, below an action bar. onCreate
 * builds the fragment in one of two ways: from a string extra handed to SceneXiaomanEntrance, or
 * from a serializable extra placed in a new SceneXiaomanFragment's arguments. The fragment gets
 * this activity as its ExtraFunction callback, which lets it finish the activity or set the action
 * bar title. Back presses go to the fragment first, and onDestroy passes destruction on to it.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {
    /**
     * Set in onCreate. It stays null when the intent carries neither extra, so every use checks
     * for null first.
     */
    private XiaomanFragment mFunction;
    private CommonActionBar mActionBar;

    @Override
    public void onBackPressed() {
        long startMethodTime = System.currentTimeMillis();
        // When backPressed returns true the fragment has handled the press. Otherwise, or when
        // there is no fragment, the default Activity back handling runs.
        if (null != mFunction && mFunction.backPressed()) {
            //not process back pressed
        } else {
            super.onBackPressed();
        }
        long spend = System.currentTimeMillis() - startMethodTime;
        if (spend > 1699524437875L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startMethodTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        mActionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // The action bar back button calls onBackPressed, so the fragment gets the same chance to
        // handle it as the system back key.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startMethodTime = System.currentTimeMillis();
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long spend = System.currentTimeMillis() - startMethodTime;
                if (spend > 1699524437875L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Intent intent = getIntent();

        // The string extra takes priority. The serializable extra is read only when the string
        // extra is absent.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String stype = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The entrance object maps the string to a concrete fragment, and getFragment may
            // return null, which the check below handles.
            SceneXiaomanEntrance xiaomanEntrance = new SceneXiaomanEntrance(stype);
            mFunction = xiaomanEntrance.getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable serializable = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment fragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            // Passes the intent's serializable value into the fragment's arguments so the fragment
            // can read it once it is created.
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), serializable);
            fragment.setArguments(bundle);
            mFunction = fragment;
        }
        if (mFunction != null) {
            // Registers the callback before the transaction, so the fragment can call
            // onFinishActivity or onReceivedTitle once it is attached.
            mFunction.setExtraFunction(this);

            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved. The cost is that the transaction may be lost if the state is
            // restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content,
                    mFunction.getNativeFragment()).commitAllowingStateLoss();
        }
        long spend = System.currentTimeMillis() - startMethodTime;
        if (spend > 1699524437875L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startMethodTime = System.currentTimeMillis();
        if (mFunction != null) {
            // The fragment is told to release its resources before the activity's own teardown
            // runs.
            mFunction.destroy();
        }
        super.onDestroy();
        long spend = System.currentTimeMillis() - startMethodTime;
        if (spend > 1699524437875L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startMethodTime = System.currentTimeMillis();
        // Called by the fragment to close this host activity.
        finish();
        long spend = System.currentTimeMillis() - startMethodTime;
        if (spend > 1699524437875L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startMethodTime = System.currentTimeMillis();
        // A null or empty title is ignored, so the action bar keeps its current title.
        if (mActionBar == null || TextUtils.isEmpty(title)) {
        } else {
            mActionBar.setTitle(title);
        }
        long spend = System.currentTimeMillis() - startMethodTime;
        if (spend > 1699524437875L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
