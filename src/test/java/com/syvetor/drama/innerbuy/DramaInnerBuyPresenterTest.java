/*
 * Tests of DramaInnerBuyPresenter through a view whose only working callback is
 * orderWithCommodityCallback; the other two callbacks are ignored. The first test places an order
 * with BackendServer and reads the recorded /pay/order request back, and the view is told the
 * order was not paid. The second test makes the config answers slower than the member-info refresh
 * interval, then checks that the paid result still reaches the view exactly once.
 */
package com.syvetor.drama.innerbuy;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.net.BackendServer;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods;
import com.syvetor.drama.play.PlayServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {
    @Rule
    public final PlayServer server = new PlayServer();

    @Test
    public void anOrderGoesToTheServerAndThePageLearnsItIsNotPaid() throws Exception {
        BackendServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The array element stays null until the callback runs, which is what BackendServer.await
        // polls for.
        Boolean[] paid = new Boolean[1];
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            public void carouselDramasCallback(List<? extends DramaItem> list, int center) { }
            public void goodsListCallback(List<? extends MemberGoods> goods) { }
            public void orderWithCommodityCallback(boolean success, String value) { paid[0] = success; }
        });

        // The commodity id and the pay mode 2 are expected to appear unchanged in the order
        // request.
        presenter.payForGoods(activity, "vip-month", 2);
        BackendServer.await(() -> paid[0] != null);

        assertFalse(paid[0]);
        // The recorded request body is Base64 of UTF-8 JSON, so it is decoded before it is parsed.
        String body = BackendServer.calls("/pay/order").get(0).body;
        JSONObject order = new JSONObject(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
        assertEquals("vip-month", order.getJSONObject("order").getString("commodityId"));
        assertEquals(2, order.getInt("payMode"));
    }

    @Test
    public void aPaidOrderIsReportedOnceWhenTheUserInfoIsSlow() throws Exception {
        AtomicBoolean slow = new AtomicBoolean();
        // Every answer reports member type 20. Once slow is set, each answer waits 1.3 s before it
        // returns, so refreshes overlap with answers still pending.
        PlayServer.start(body -> {
            if (slow.get()) {
                try {
                    Thread.sleep(1300); // longer than the 500 ms between two refreshes
                } catch (InterruptedException ignored) {
                }
            }
            return PlayServer.config("{\"memberInfo\":{\"userMemberInfo\":{\"memberType\":20}}}");
        });
        // A copy-on-write list accepts results added from other threads while the test reads it.
        List<Boolean> results = new CopyOnWriteArrayList<>();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            public void carouselDramasCallback(List<? extends DramaItem> list, int center) { }
            public void goodsListCallback(List<? extends MemberGoods> goods) { }
            public void orderWithCommodityCallback(boolean success, String value) { results.add(success); }
        });
        // Slow mode is switched on only after the startup requests have settled and 5 s have
        // passed on the main looper, so the startup fetch is not delayed and its data is treated
        // as stale.
        BackendServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // what the start fetched is old now
        slow.set(true);

        // The refresh runs for order "order-1", and its results arrive through
        // orderWithCommodityCallback.
        presenter.startRefreshMemberUserTimber("order-1");
        PlayServer.await(() -> !results.isEmpty());
        // The 1.5 s wait is longer than one slow answer of 1.3 s, so a second, overlapping result
        // would have arrived before the assertion.
        Thread.sleep(1500);
        BackendServer.settle();

        assertEquals(List.of(true), results);
    }
}
