/*
 * One visibility flag per privacy page entry; every flag defaults to false, so an entry shows only
 * when its flag is set. Serializable, so it can be put into a Bundle or an Intent extra.
 */
package com.syvetor.basis.componentprovider.cache.bean;

import java.io.Serializable;

/** Which entries the privacy settings page shows. */
public class PrivacySettingBean implements Serializable {
    public boolean showPrivacy;
    public boolean showUserTerm;
    public boolean showSDKList;
    public boolean showPermission;
    public boolean showRollback;
    public boolean showFeedback;
    public boolean showLogoutAccount;
    public boolean showPushMessage;
    public boolean userDataList;
}
