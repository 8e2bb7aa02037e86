/*
 * Opens the floating web layer over a MainActivity that is only created, then checks three things.
 * Its page loads the recharge path. A bridge call answers at once and again later through a
 * JavaScript callback. The same layer moves onto an activity that comes to the front.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.play.PlayServer;
import com.syvetor.drama.review.WebBrowseActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.web.view.QuanWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {
    @Rule
    public final PlayServer server = new PlayServer();

    /** The floating layer over the activity's content, or null. */
    private static DramaOverallWebView layer(Activity activity) {
        // The layer is looked for as the last child of the content frame. With no children the
        // index is -1, ViewGroup.getChildAt returns null, and so the method returns null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof DramaOverallWebView ? (DramaOverallWebView) last : null;
    }

    @Test
    public void theFloatingPageShowsOverTheMainPageAsksThroughTheBridgeAndFollowsTheFrontActivity() throws Exception {
        PlayServer.start(body -> PlayServer.isConfig(body) ? PlayServer.config("{\"userMode\":\"web\"}") : "{}");
        // created only: its home's tabs would stop at their hidden colours once the user config arrives
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();

        DramaCommonWebView.getInstance().openPage(main);
        PlayServer.await(() -> layer(main) != null);
        DramaOverallWebView layer = layer(main);
        QuanWebView page = (QuanWebView) layer.getWebView();
        assertEquals(DramaRouterPath.INSTANCE.getRechargePath(), shadowOf((WebView) page).getLastLoadedUrl());

        // The call returns a plain code at once. The member answer comes later, evaluated as
        // JavaScript under the function name given in _dscbstub.
        assertEquals("{\"code\":0}", page.call("isMemberUser", "{\"data\":{},\"_dscbstub\":\"onMember\"}"));
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // time so the posted evaluation can run.
        for (int i = 0; i < 250 && !String.valueOf(shadowOf((WebView) page).getLastEvaluatedJavascript()).startsWith("onMember"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("onMember(\"{\\\"code\\\":0,\\\"data\\\":\\\"false\\\"}\")", shadowOf((WebView) page).getLastEvaluatedJavascript());

        Activity front = Robolectric.buildActivity(WebBrowseActivity.class).setup().get();
        PlayServer.await(() -> layer(front) == layer);
    }
}
