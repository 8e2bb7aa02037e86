/*
 * Hosts a content screen opened by an Intent that carries a title, a content id and a session id.
 * It fetches the content's configuration over the network and swaps in a fragment chosen by the
 * configuration's type and platform. onCreate reads the extras, inflates the layout, binds the
 * action bar, loading and error views, and then calls reset, which sets the title and starts the
 * request when a content id is present; onNewIntent repeats the read and reset for a reused
 * instance. The request callbacks toggle the loading and error views, and so does the hosted
 * fragment through the LoadingState callbacks. On finish, a flag from the launching Intent can
 * bring another task of the same app to the front or relaunch the app.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.LoadingState;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.IInfoProviderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PackageUtils;
import unnamed.ViewUtils;

/**
 * Implements LoadingState so the fragments it hosts can drive the shared loading and error views
 * through changeLoading and changeError.
 */
public class ContentActivity extends BaseActivity implements LoadingState {
    /**
     * These three fields are set from the latest Intent; parseData overwrites all of them, so a
     * new Intent that lacks an extra sets that field to null instead of keeping the old value.
     */
    private String mTitle;
    private String mContentId;
    /**
     * Handed to ContentNetworkController and copied into each received ContentConfig, so the
     * request and the hosted fragment share one session value.
     */
    private String mSessionId;

    /**
     * Set only from the launching Intent in initData, not in onNewIntent, and cleared in finish so
     * the back-to-app step runs at most once.
     */
    private boolean mNeedBack2App = false;

    /**
     * The three view fields stay null until initView runs, so initSetup and reset must come after
     * setContentView and initView.
     */
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Runs before setContentView; the boolean flag defaults to false when the extra is absent, and
     * a null Intent leaves it false.
     */
    private void initData() {
        long startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        if (intent != null) {
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}), false);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The casts assume the layout declares these ids with these view types; a wrong type throws
     * ClassCastException here, and a missing id leaves the field null and fails later in
     * initSetup.
     */
    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = (CommonActionBar)findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView)findViewById(R.id.content_sdk_content_layout_error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initSetup() {
        long startTime = System.currentTimeMillis();
        // The back button goes through the overridden finish, so the back-to-app step also runs
        // from here.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437870L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // Retry issues a fresh request with the current content id and session id;
        // loadDataFromNetwork hides the error view itself.
        mLayoutError.setRetryListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // reset runs last because it needs the bound action bar and both listeners in place before
        // a request can fail and offer retry.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Order matters: initData must come before reset so the fields are filled, and setContentView
     * must come before initView so the lookups find the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The reused instance takes the new Intent's extras and reloads, but getIntent is not updated
     * here and mNeedBack2App keeps its earlier value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A null Intent leaves all three fields as they were.
     */
    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();
        if (intent == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        mTitle = intent.getStringExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A null or empty title leaves the action bar title unchanged, and a null or empty content id
     * skips the request, so the loading and error views keep the visibility the layout gave them.
     */
    private void reset() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Each call builds a new ContentNetworkController with the current session id and issues one
     * request for mContentId. The error view is hidden and the loading view shown first, so a
     * retry switches straight to loading.
     */
    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        // Both listeners are attached to the returned request before execute sends it.
        controller.getContentConfig(mContentId)
        .setResponseListener(new Response.Listener<ContentConfig> (){
            @Override
            public void onResponse(ContentConfig response) {
                long startTime = System.currentTimeMillis();
                handleConfig(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }

            // A null body is handled like a network failure: loading is hidden and the error view
            // with retry is shown.
            public void handleConfig(ContentConfig response) {
                long startTime = System.currentTimeMillis();
                if (response == null) {
                    ViewUtils.hide(mLayoutLoading);
                    ViewUtils.show(mLayoutError);
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
                // Stamps the activity's session id onto the config before showContent passes it to
                // the fragment.
                response.setSessionId(mSessionId);
                showContent(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }


        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                ViewUtils.hide(mLayoutLoading);
                ViewUtils.show(mLayoutError);
                Logger.logThrowable(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses a fragment by config.type, then by config.platform. Only the BAIDU platform is
     * handled, for both INFO and HOT_SEARCH. Every other combination only logs an error with the
     * type, and the loading view shown by loadDataFromNetwork stays visible.
     */
    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // This null check mirrors handleConfig's, so a direct call with null also shows the error
        // view.
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        final String type = config.type;
        String platform  = config.platform;
        String positionId = config.contentPosId;

        // With the constant on the left of equals, a null type or platform falls through to the
        // error log instead of throwing.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle arguments = new Bundle();
                // The whole config goes in as a Serializable argument under a key from
                // StringDecoder, so ContentConfig has to stay Serializable.
                arguments.putSerializable(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(arguments);
                // Registering this activity as LoadingState lets the fragment hide the loading
                // view once its content is ready; loading is not hidden here.
                fragment.setLoading(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replacement go through even when the response
                // arrives after onSaveInstanceState, at the cost of losing it if the activity is
                // later restored from saved state.
                transaction.commitAllowingStateLoss();
            } else {
                Logger.logError(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The module's fragment receives an InfoItem built from contentPosId, the config,
                // and the string "1090" as its entry id.
                InfoItem item = InfoItem.newBuilder(positionId).build();
                Fragment fragment = ModuleRegistry.getModule(IInfoProviderModule.class)
                        .createInfo(this, item, config)
                        .setEntryId(String.valueOf(1090));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // Only a ContentFragment can report its state back. For any other fragment type
                // the loading view is hidden right away, since no later callback would hide it.
                if (fragment instanceof ContentFragment) {
                    ((ContentFragment)fragment).setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                Logger.logError(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            Logger.logError(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + type);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * super.finish runs first. When the launching Intent set the flag, the flag is cleared and
     * another task of this app whose base activity is not ContentActivity is brought forward. If
     * none is found or the move is refused, PackageUtils starts this app's own package instead.
     */
    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        if (mNeedBack2App) {
            // Cleared before acting, so a second finish call does not repeat the jump.
            mNeedBack2App = false;
            Logger.logVerbose(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (null == moveTaskToFront(this, ContentActivity.class.getName())) {
                PackageUtils.launchPackage(this, getPackageName());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Any call first hides the error view, so these callbacks never leave loading and error
     * visible together. Any value other than View.VISIBLE, including INVISIBLE, hides the loading
     * view.
     */
    @Override
    public void changeLoading(int visible) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        if (visible == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Mirrors changeLoading: loading is hidden first, then the error view is shown only for
     * View.VISIBLE and hidden for any other value.
     */
    @Override
    public void changeError(int visible) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        if (visible == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    // Brings a running task of this app whose base activity is not the given class to the front.
    public static ComponentName moveTaskToFront(Context context, String className) {
        long startTime = System.currentTimeMillis();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // getRunningTasks returns at most 200 entries and, on newer Android releases, lists only
        // the caller's own tasks; the scan ends at the first matching task.
        for (final ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(200)) {
            final ComponentName componentName = taskInfo.baseActivity;
            // finish passes ContentActivity's class name, so a task whose base activity is this
            // screen is skipped.
            if (componentName.getPackageName().equals(context.getPackageName()) && !componentName.getClassName().equals(className)) {
                try {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                } catch (SecurityException ex) {
                    break;
                }
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    // Returns the base activity of the task that was moved forward.
                    return componentName;
                }
            }
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437871L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // null means no task matched or the move was refused; finish then relaunches the app.
            return null;
        }
    }
}
