/*
 * Shows a settings screen whose rows are shown or hidden by a bean in the launching intent, and
 * whose two switches show stored state. onCreate first loads the notification flag from a
 * preference store and the news flag from DeviceUtils. It then runs parseIntent to build
 * mSettingBean, initView to bind views and listeners, and setViews to apply visibility and switch
 * images. setViews needs both earlier steps, since it reads mSettingBean and the bound view
 * fields. Clicks open other pages, flip and save the notification switch, or ask for a restart
 * before flipping the news switch.
 */
package com.syvetor.syhsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.cache.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.FunctionLauncher;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StatusBarUtils;
import unnamed.PrefsStore;

/**
 * ARouter's route annotation registers the screen under this path, so callers can open it by path
 * string instead of by class reference.
 */
@Route(path = "/syhsdk/PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSettingBack;
    private RelativeLayout mNotificationPanel;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private TextView mSettingLogoutAccount;
    private ImageView mSettingOpenNews;
    private ImageView mOpenNotification;
    private PrefsStore mSharePrefenceUtils;
    /**
     * Notification switch state: loaded in onCreate, then flipped and written back to the same
     * preference store in onClick.
     */
    private boolean mOpenSwitch;
    /**
     * News switch state: read from DeviceUtils and changed only in the restart dialog's confirm
     * callback, which restarts the process right after, so the switch image is never redrawn for
     * the new value.
     */
    private boolean  mOpenNewsSwitch;
    /**
     * Index 0 is the "on" image and index 1 the "off" image; both update methods choose by their
     * boolean, e.g. true maps to mDrawableId[0].
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    private RelativeLayout mUserDataList;
    /**
     * Never null once parseIntent has run; if the intent carries no bean, it keeps the values of a
     * freshly constructed SettingBean.
     */
    private SettingBean mSettingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false);
        setContentView(R.layout.weather_support_activity_setting);

        // The store is opened with the context held by AdConfigHolder, not with this activity.
        mSharePrefenceUtils = new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mOpenSwitch = mSharePrefenceUtils.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = DeviceUtils.getInstance().isNewsSwitchEnabled();

        // Order matters: setViews reads mSettingBean from parseIntent and the view fields from
        // initView, and would hit null fields if either ran later.
        parseIntent();
        initView();
        setViews();
    }

    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);

        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        // mNotificationPanel gets no listener; only the switch image inside it reacts to taps.
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, which the null check below
        // handles.
        PrivacySettingBean b = (PrivacySettingBean) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        if (b != null) {
            mSettingBean.setShowPrivacy(b.showPrivacy);
            mSettingBean.setShowUserTerm(b.showUserTerm);
            mSettingBean.setShowSDKList(b.showSDKList);
            mSettingBean.setShowPermission(b.showPermission);
            mSettingBean.setShowRollback(b.showRollback);
            mSettingBean.setShowFeedback(b.showFeedback);
            mSettingBean.setShowLogoutAccount(b.showLogoutAccount);
            mSettingBean.setShowPushMessage(b.showPushMessage);
            mSettingBean.setUserDataList(b.userDataList);
        }
    }

    private void setViews() {
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification switch image is set only when its row is visible; otherwise it keeps
        // the layout's image.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        // The news switch is refreshed every time, since no bean flag controls its row here.
        updateNewsSwitch();
    }

    /**
     * Marks the method for Sensors Data auto-tracking; the explicit trackViewOnClick call at the
     * end reports each click.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            // 隐私政策
            FunctionLauncher.openPrivacyPolicy(this);
        } else if (id == R.id.user_term_panel) {
            // 用户协议
            FunctionLauncher.openUserTerm(this);
        } else if (id == R.id.sdk_list_panel) {
            // SDK列表
            FunctionLauncher.openSdkList(this);
        } else if (id == R.id.permission_panel) {
            // 权限设置
            FunctionLauncher.openPermissionPage(this);
        } else if (id == R.id.rollback_panel) {
            // Unlike the other pages, the rollback page is opened through AdConfigHolder.
            AdConfigHolder.openRollbackPage(this);
        } else if (id == R.id.feedback_panel) {
            // 意见反馈
            FunctionLauncher.openFeedback(this);
        } else if (id == R.id.setting_logout_account) {
            // 注销账号
            AdConfigHolder.logoutAccount(this);
        } else if (id == R.id.setting_open_notification) {
            // 推送通知
            mOpenSwitch = !mOpenSwitch;
            // The image is redrawn before saving, and the saved value is always the in-memory flag
            // after the flip.
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (id == R.id.setting_open_news) {
            // 资讯开关，切换后需重启应用
            showRestartDialog();
        } else if (id == R.id.user_data_panel) {
            // 用户数据列表
            FunctionLauncher.openUserDataList(this);
        }
        // Runs after every branch, including the back branch that has already called finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The news flag flips only on confirm, so cancelling leaves both the flag and its image
     * unchanged.
     */
    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                mOpenNewsSwitch = !mOpenNewsSwitch;
                DeviceUtils.getInstance().setNewsSwitchEnabled(mOpenNewsSwitch);
                // The activity is finished and the process restarted, so the new news setting
                // takes effect on the next start.
                finish();
                ProcessPhoenix.triggerRebirth(AppContext.get());
            }

            @Override
            public void onCancel() {
                // Cancel only closes the dialog and stores nothing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);

    }


}
