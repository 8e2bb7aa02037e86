package com.syvetor.drama.web;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.web.view.QuanWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {

    @Test
    public void theFloatingPageAsksThroughTheBridgeWhetherTheUserIsAMember() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DramaCommonWebView.getInstance().openPage(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        DramaOverallWebView layer = (DramaOverallWebView) content.getChildAt(content.getChildCount() - 1);
        QuanWebView page = (QuanWebView) layer.getWebView();
        assertEquals(DramaRouterPath.INSTANCE.getRechargePath(), shadowOf((WebView) page).getLastLoadedUrl());

        assertEquals("{\"code\":0}", page.call("isMemberUser", "{\"data\":{},\"_dscbstub\":\"onMember\"}"));
        for (int i = 0; i < 250 && !String.valueOf(shadowOf((WebView) page).getLastEvaluatedJavascript()).startsWith("onMember"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("onMember(\"{\\\"code\\\":0,\\\"data\\\":\\\"false\\\"}\")", shadowOf((WebView) page).getLastEvaluatedJavascript());
    }
}
