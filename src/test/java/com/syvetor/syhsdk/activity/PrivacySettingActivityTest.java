/*
 * Tests the privacy settings page opened with all three entries shown. The notification switch
 * flips its image and keeps its state for a new page. The privacy entry starts a web page on the
 * server's base URL. The logout entry starts a page that finishes on back.
 */
package com.syvetor.syhsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.syvetor.basis.componentprovider.cache.bean.PrivacySettingBean;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.syhsdk.R;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Each call builds a new, fully set-up activity from a bean with the push, privacy and logout
     * flags set.
     */
    private static PrivacySettingActivity open() {
        PrivacySettingBean entries = new PrivacySettingBean();
        entries.showPushMessage = true;
        entries.showPrivacy = true;
        entries.showLogoutAccount = true;
        // the page reads its entries under the key the code names (hidden, so blank)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class).putExtra("", entries);
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    private static int switchImage(Activity page) {
        ImageView view = page.findViewById(R.id.setting_open_notification);
        // The shadow reports the resource id the drawable was made from, which tells the on and
        // off switch images apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theNotificationSwitchTogglesAndIsKept() {
        Activity page = open();
        assertEquals(R.mipmap.ssdk_setting_switch_off, switchImage(page));

        page.findViewById(R.id.setting_open_notification).performClick();
        assertEquals(R.mipmap.ssdk_setting_switch_on, switchImage(page));

        // A second page opened afterwards shows the switch on, so the state outlives the first
        // page.
        assertEquals(R.mipmap.ssdk_setting_switch_on, switchImage(open()));
    }

    @Test
    public void thePrivacyPolicyOpensAsAWebPageOfTheServer() {
        Activity page = open();

        page.findViewById(R.id.privacy_panel).performClick();
        // The click only queues the intent; the test then builds the web activity from that intent
        // by hand.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();

        // The web view is expected as the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(NetConfig.getBaseUrl(web)));
    }

    @Test
    public void loggingOutTheAccountShowsTheLogoutPageWhichClosesTheApp() {
        Activity page = open();

        page.findViewById(R.id.setting_logout_account).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), next.getComponent().getClassName());
        Activity logout = Robolectric.buildActivity(LogoutHintActivity.class, next).setup().get();

        logout.onBackPressed();
        assertTrue(logout.isFinishing());
    }
}
