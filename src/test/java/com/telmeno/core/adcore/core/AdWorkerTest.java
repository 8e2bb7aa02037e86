/*
 * Checks the ad core from two sides: that the app start installed it, and how requests through
 * AdLoader2 and ACompareLoadCenter end when no ad can be had. It also checks the frequency caps of
 * AdFrequencyManager. A local HTTP server started once in the static block gives the core a host
 * to call. Listener callbacks are collected in events, and awaitEvent pumps the main looper until
 * one arrives. Positions get their config through AdCache.saveConfig before the request, and
 * AdLoaderManager.recordShow counts shows against a limit.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.cache.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.config.AdEventListener;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.drama.a.ACompareLoadCenter;
import com.syvetor.drama.a.AdLoader2;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdFrequencyManager;
import unnamed.DeviceIdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen asks the ad core for an ad of a position (AdLoader2 -> AdService -> AdWorker). The server's answer can't be
 * read here (the request header's name is a hidden string), so the worker falls back to the position config stored by
 * an earlier run; the networks' loaders are picked by hidden platform names, so the chain ends without an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    static {
        try {
            // Port 0 lets the system pick a free port. The block runs when the class loads, so the
            // property is set before any test runs.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                // Every path gets status 200, and a length of -1 sends no body.
                ex.sendResponseHeaders(200, -1);
                ex.close();
            });
            server.start();
            System.setProperty("net.host", "http://127.0.0.1:" + server.getAddress().getPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<String> events = new ArrayList<>();

    private AdLoader2 requestAd(Activity activity, String positionId) throws InterruptedException {
        AdLoader2 ad = new AdLoader2(activity, positionId, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed: " + msg);
            }

            @Override
            public void onAdShowFailed(AdErrorInfo errorInfo) {
                events.add("showFailed");
            }
        });
        ad.requestAd();
        awaitEvent();
        return ad;
    }

    private void awaitEvent() throws InterruptedException {
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper each round.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs callbacks posted after the first event, so a test can also check that
        // no second event came.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one GDT item with ad id "1001" under the given show limit. It is stored before a
     * request so the worker finds it.
     */
    private static PositionConfigBean storedConfig(int showLimit) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("GDT");
        item.setAdType(6);
        item.setAdId("1001");
        PositionConfigBean config = new PositionConfigBean();
        config.setShowLimit(showLimit);
        config.setAdConfig(new ArrayList<>(List.of(item)));
        return config;
    }

    @Test
    public void appStartInstallsTheAdCore() throws Exception {
        assertTrue(AdConfigHolder.isConfigReady());
        assertTrue(ImageLoader.getInstance().isInited());
        // the start asked the device-id SDK (its stand-in answers an empty id)
        for (int i = 0; i < 100 && DeviceIdManager.initResult == null; i++) Thread.sleep(20);
        assertEquals("", DeviceIdManager.initResult.first);

        // with an app key the cdid is asked too; the id service gives none, so the one kept by an earlier run stays
        AdConfig started = AdConfigHolder.getConfig(), keyed = new AdConfig();
        keyed.setAppKey("key");
        List<String> answers = new ArrayList<>();
        keyed.setCallback((valid, cdid) -> answers.add(valid + " " + cdid));
        // Seeds the kept cdid that the keyed init is expected to fall back to.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "cdid-1").commit();
        AdConfigHolder.init(RuntimeEnvironment.getApplication(), keyed);
        // Reflection puts the start's config back into the static field, so later tests keep
        // seeing it.
        ReflectionHelpers.setStaticField(AdConfigHolder.class, "config", started);
        // The callback is expected exactly once, before init returns, with valid false and the
        // kept cdid.
        assertEquals(List.of("false cdid-1"), answers);
        assertEquals("cdid-1", keyed.getCdid());
    }

    @Test
    public void adWithoutAConfigFailsOnceAndIsNotShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader2 ad = requestAd(activity, "no-config");

        // Exactly one event is expected: the failure is reported once and not again by a later
        // step.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed"));
        assertFalse(ad.isAdReady());

        // Showing an ad that never loaded is expected to add showFailed as the second event.
        ad.showAdWithoutTip(activity);
        assertEquals("showFailed", events.get(1));
    }

    @Test
    public void storedConfigIsUsedAndItsDailyLimitRefusesTheLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCache.saveConfig("stored", storedConfig(0));
        requestAd(activity, "stored");
        // With a limit of 0 the expected failure is the no-ad message, not the limit message.
        assertEquals(List.of("failed: no ad for position stored"), events);

        events.clear();
        AdCache.saveConfig("limited", storedConfig(1));
        // One recorded show against a limit of 1 uses up the whole allowance, so the next load is
        // refused with the limit message.
        AdLoaderManager.recordShow("limited");
        requestAd(activity, "limited");
        assertEquals(List.of("failed: position limited reached its show limit"), events);
    }

    @Test
    public void comparedPositionsThatBothFailAreReportedAsFailed() throws Exception {
        ACompareLoadCenter.LoadRequest request = new ACompareLoadCenter.LoadRequest();
        request.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Two positions with no config, priced 1.0 and 2.0, so neither can load.
        request.setPrices(Map.of("none-a", 1.0, "none-b", 2.0));
        request.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        ACompareLoadCenter.Companion.getInstance().enqueuePrices(request);
        awaitEvent();
        // Both failures are expected to end in a single failed callback for the whole request.
        assertEquals(List.of("failed"), events);
    }

    /** A signed-out user's caps count from now. The splitter is a hidden (blank) string, so "39" is 3 days, 9 shows. */
    @Test
    public void frequencyCapsOfASignedOutUser() {
        // The group string used below, "0123456789", is the start of this ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        DeviceUtils.increaseCount();
        AdFrequencyManager caps = AdFrequencyManager.getInstance();
        caps.updatePlacement("[{\"adPlacement\":\"no group\",\"dayAndTimes\":\"39\"},{\"adPlacement\":\"inside\",\"userGroup\":\"0123456789\",\"dayAndTimes\":\"39\"},"
                + "{\"adPlacement\":\"past\",\"userGroup\":\"0123456789\",\"dayAndTimes\":\"30\"}]");
        assertTrue(caps.shouldShow("inside"));
        // By the same reading as "39", "30" allows 0 shows, so past is expected to be refused
        // while inside, allowing 9, is shown.
        assertFalse(caps.shouldShow("past"));
    }
}
