package com.telmeno.core.support.functions.setting;

// Which entries the privacy settings page shows.
public class SettingBean {
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;
    private boolean userDataList;

    public boolean isShowPrivacy() { return showPrivacy; }
    public void setShowPrivacy(boolean v) { showPrivacy = v; }
    public boolean isShowUserTerm() { return showUserTerm; }
    public void setShowUserTerm(boolean v) { showUserTerm = v; }
    public boolean isShowSDKList() { return showSDKList; }
    public void setShowSDKList(boolean v) { showSDKList = v; }
    public boolean isShowPermission() { return showPermission; }
    public void setShowPermission(boolean v) { showPermission = v; }
    public boolean isShowRollback() { return showRollback; }
    public void setShowRollback(boolean v) { showRollback = v; }
    public boolean isShowFeedback() { return showFeedback; }
    public void setShowFeedback(boolean v) { showFeedback = v; }
    public boolean isShowLogoutAccount() { return showLogoutAccount; }
    public void setShowLogoutAccount(boolean v) { showLogoutAccount = v; }
    public boolean isShowPushMessage() { return showPushMessage; }
    public void setShowPushMessage(boolean v) { showPushMessage = v; }
    public boolean isUserDataList() { return userDataList; }
    public void setUserDataList(boolean v) { userDataList = v; }
}
