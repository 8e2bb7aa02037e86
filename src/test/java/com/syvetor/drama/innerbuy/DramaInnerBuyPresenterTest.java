package com.syvetor.drama.innerbuy;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.net.BackendServer;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {

    @Test
    public void anOrderGoesToTheServerAndThePageLearnsItIsNotPaid() throws Exception {
        BackendServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Boolean[] paid = new Boolean[1];
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            public void carouselDramasCallback(List<? extends DramaItem> list, int center) { }
            public void goodsListCallback(List<? extends MemberGoods> goods) { }
            public void orderWithCommodityCallback(boolean success, String value) { paid[0] = success; }
        });

        presenter.payForGoods(activity, "vip-month", 2);
        BackendServer.await(() -> paid[0] != null);

        assertFalse(paid[0]);
        String body = BackendServer.calls("/pay/order").get(0).body;
        JSONObject order = new JSONObject(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
        assertEquals("vip-month", order.getJSONObject("order").getString("commodityId"));
        assertEquals(2, order.getInt("payMode"));
    }
}
