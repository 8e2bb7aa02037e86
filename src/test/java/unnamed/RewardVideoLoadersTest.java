/*
 * Drives the reward video loaders of five networks through one routine. It builds a config item
 * with an ad id, loads, idles the main looper and shows only if a load was reported, recording
 * each listener callback as a word. The first test expects every loader to report loaded then
 * showed, at least one reward, and closed last. The second checks that a missing ad id fails at
 * load and that showing without a load reports showFailed. The third groups two
 * RewardVideoAdWorker2 loaders in an AdLoadContext with different eCPMs and checks the prices
 * passed to the win and loss notices.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoadContext;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reward video loaders of the networks (SDK stand-ins). The ad core picks them by platform names that are hidden
 * strings, so the test builds each loader the way the factories do.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoadersTest {
    /**
     * One activity, built and resumed per test instance, is shared by every loader and show call.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lets each test supply only the loader's constructor call, while loadAndShow supplies the
     * item, listener and params.
     */
    private interface LoaderMaker {
        AdLoader make(PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params);
    }

    private static final class Events implements IAdListener {
        final List<String> list = new ArrayList<>();
        public void onAdLoaded() { list.add("loaded"); }
        public void onAdFailed(String msg) { list.add("failed"); }
        public void onAdShowed() { list.add("showed"); }
        public void onAdShowFailed() { list.add("showFailed"); }
        public void onAdClicked() { list.add("clicked"); }
        public void onAdClosed() { list.add("closed"); }
        public void onVideoFinish() { list.add("videoFinish"); }
        public void onSkippedVideo() { list.add("skipped"); }
        public void onRewardFinish() { list.add("reward"); }
        /**
         * Both reward callbacks add the same word, so either one satisfies the reward check.
         */
        public void onStimulateSuccess() { list.add("reward"); }
    }

    /**
     * Show is skipped unless loaded was reported, so a failed load yields just its failure, as the
     * null-id test expects.
     */
    private List<String> loadAndShow(String codeId, LoaderMaker maker) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        Events events = new Events();
        AdLoader loader = maker.make(item, events, new AdWorkerParams());
        loader.load();
        // Idling delivers results posted to the main looper before checking for loaded.
        shadowOf(Looper.getMainLooper()).idle();
        if (events.list.contains("loaded")) {
            loader.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.list;
    }

    /**
     * An empty anonymous subclass of AdSource with the given type, used where no dedicated source
     * class is passed.
     */
    private static AdSource source(String type) {
        return new AdSource(type) {
        };
    }

    @Test
    public void eachNetworksRewardVideoLoadsShowsAndRewards() {
        List<LoaderMaker> makers = List.of(
                (i, l, p) -> new RewardVideoAdWorker3(activity, source("CSJ"), i, l, p, "scene"),
                (i, l, p) -> new RewardVideoAdWorker2(activity, new GDTSource(), i, l, p, "scene"),
                (i, l, p) -> new KsRewardVideoAdapter(activity, source("KS"), i, l, p, "scene"),
                (i, l, p) -> new SigmobRewardVideoAdapter(activity, new SigmobSource(), i, l, p, "scene"),
                (i, l, p) -> new RewardVideoWorker(activity, source("Baidu"), i, l, p, "scene"));
        for (LoaderMaker maker : makers) {
            List<String> events = loadAndShow("1001", maker);
            // The first two events must be exactly loaded then showed; later events may come in
            // any order, and the message prints the full list.
            assertEquals(events.toString(), List.of("loaded", "showed"), events.subList(0, 2));
            assertTrue(events.toString(), events.contains("reward"));
            // Closed must be the last event.
            assertEquals(events.toString(), "closed", events.get(events.size() - 1));
        }
    }

    @Test
    public void aLoaderWithoutCodeIdFailsToItsListener() {
        List<String> events = loadAndShow(null, (i, l, p) -> new RewardVideoAdWorker3(activity, source("CSJ"), i, l, p, "scene"));
        assertEquals(List.of("failed"), events);
        // A null ad id fails the same way for the native feed ad.
        assertEquals(List.of("failed"), loadAndShow(null, (i, l, p) -> new WindNativeFeedAd(activity, new SigmobSource(), i, l, p, "scene")));
        // a show with no loaded ad fails too
        Events shown = new Events();
        // Built with an empty item and shown without any load.
        new KsRewardVideoAdapter(activity, source("KS"), new PositionConfigBean.PositionConfigItem(), shown, new AdWorkerParams(), "scene").show(activity);
        assertEquals(List.of("showFailed"), shown.list);
    }

    /** A client-side bidding group of two GDT ads: the win notice carries the winner's eCPM, so do the loser's. */
    @Test
    public void clientSideBidNoticesCarryTheWinnersPrice() {
        List<Integer> winNotices = new ArrayList<>(), lossNotices = new ArrayList<>();
        AdLoadContext group = new AdLoadContext(null, new PositionConfigBean());
        for (int i = 0; i < 2; i++) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("100" + i);
            item.setProperty(5);
            // The overrides record the price each loader would report instead of reporting it.
            group.addLoader(new RewardVideoAdWorker2(activity, new GDTSource(), item, new Events(), new AdWorkerParams(), "scene") {
                @Override
                protected void reportBiddingWin() {
                    winNotices.add(winPrice);
                }

                @Override
                protected void reportBiddingResult(String winner, int price) {
                    lossNotices.add(price);
                }
            });
        }
        // Work posted while the loaders were built runs first, so it does not mix with the load
        // steps.
        shadowOf(Looper.getMainLooper()).idle();
        group.load();
        // runOneTask lets only the first posted task run while 300 is set; everything after runs
        // with 200, so the two ads bid differently.
        GDTAdSdk.setECPM(300);
        shadowOf(Looper.getMainLooper()).runOneTask();
        GDTAdSdk.setECPM(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Put back to 0 because the value is static and would carry into later tests.
        GDTAdSdk.setECPM(0);

        // The header loader of the group is the one returned as having succeeded.
        assertEquals(group.header, group.getSucceedLoader());
        assertEquals(List.of(300), winNotices);
        // Each list holding a single entry shows that one loader got a win notice and the other a
        // loss notice.
        assertEquals(List.of(300), lossNotices);
    }
}
